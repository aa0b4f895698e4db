/*
 * Registers _ROW_NUMBER_ as a non-deterministic INTEGER function taking zero or one argument; its
 * evaluate always returns -1.
 */
package CalreTro;

import java.sql.Types;

public class RowNumberFunction extends SqlFunction {
    public RowNumberFunction() {
      super("_ROW_NUMBER_", Types.INTEGER, 0, 1);
    }

    @Override
    public Object evaluate(EvaluationContext context, Object[] args) throws Exception {
      return -1;
    }

    @Override
    public boolean isDeterministic() {
      return false;
    }

  }
