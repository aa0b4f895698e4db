package CalreTro;

import java.util.Vector;

final class elc extends flc
{
    final SelectStatement source;
    final wcc[] outputTypes;
    final Vector originalProjections;

    elc(SelectStatement source, wcc[] outputTypes, Vector originalProjections)
    {
        this.source = source;
        this.outputTypes = outputTypes;
        this.originalProjections = originalProjections;
    }
}
