package CalreTro;

import java.util.Vector;

final class SourcePlanBuilder extends smc
{
	public flc createPlan() throws Exception
	{
		wcc[] outputTypes = xmc.a(false);
		Vector originalProjections = slc.a(a, c, b);
		return new elc(a, outputTypes, originalProjections);
	}
}
