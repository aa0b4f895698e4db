package CalreTro;

import java.util.Vector;

final class SourcePlanNode extends PlanNode
{
    final SelectStatement source;
    final OutputColumnType[] outputTypes;
    final Vector originalProjections;

    SourcePlanNode(SelectStatement source, OutputColumnType[] outputTypes, Vector originalProjections)
    {
        this.source = source;
        this.outputTypes = outputTypes;
        this.originalProjections = originalProjections;
    }
}
