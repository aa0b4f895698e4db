/*
 * Builds a SourcePlanNode from the inherited select, context and table fields, with output types
 * from OutputColumnTypes.create(false) and the projections collected from the select.
 */
package CalreTro;

import java.util.Vector;

final class SourcePlanBuilder extends PlanBuilder
{
	public PlanNode createPlan() throws Exception
	{
		OutputColumnType[] outputTypes = OutputColumnTypes.create(false);
		Vector originalProjections = ProjectionCollector.collect(select, context, table);
		return new SourcePlanNode(select, outputTypes, originalProjections);
	}
}
