package CalreTro;

import java.math.BigDecimal;
import java.util.regex.Pattern;

final class ConstantEvaluator
{
    private ConstantEvaluator()
    {
    }

    static boolean isConstant(Expression expression, boolean truthValue)
    {
        if (expression instanceof Constant)
            return true;
        if (expression instanceof AliasExpression)
            return isConstant(((AliasExpression) expression).getExpression(), truthValue);
        if (expression instanceof Comparison)
        {
            Comparison comparison = (Comparison) expression;
            return comparison.getOptions() == null && isConstant(comparison.getLeft(), truthValue)
                    && (comparison.getRight() == null || isConstant(comparison.getRight(), truthValue));
        }
        if (expression instanceof LogicalCondition)
            return isConstant(((LogicalCondition) expression).getLeft(), truthValue)
                    && isConstant(((LogicalCondition) expression).getRight(), truthValue);
        if (expression instanceof NotCondition)
            return isConstant(((NotCondition) expression).getOperand(), truthValue);
        if (expression instanceof ValueList)
        {
            for (Expression value : ((ValueList) expression).getValues())
                if (!isConstant(value, truthValue))
                    return false;
            return true;
        }
        return false;
    }

    static EvaluatedValue evaluate(Expression expression, boolean truthValue) throws Exception
    {
        if (expression instanceof Constant)
            return valueOf((Constant) expression);
        if (expression instanceof AliasExpression)
            return evaluate(((AliasExpression) expression).getExpression(), truthValue);
        if (expression instanceof Comparison)
            return compare((Comparison) expression, truthValue);
        if (expression instanceof LogicalCondition)
        {
            LogicalCondition logical = (LogicalCondition) expression;
            Boolean left = truth(evaluate(logical.getLeft(), truthValue));
            Boolean right = truth(evaluate(logical.getRight(), truthValue));
            boolean and = logical.getOperator() == LogicalOperator.And;
            if (Boolean.valueOf(!and).equals(left) || Boolean.valueOf(!and).equals(right))
                return bool(!and);
            return left == null || right == null ? EvaluatedValue.nullValue() : bool(and);
        }
        if (expression instanceof NotCondition)
        {
            Boolean operand = truth(evaluate(((NotCondition) expression).getOperand(), truthValue));
            return operand == null ? EvaluatedValue.nullValue() : bool(!operand);
        }
        throw Errors.create(0, "The expression '{0}' is not a constant.", expression);
    }

    private static EvaluatedValue compare(Comparison comparison, boolean truthValue) throws Exception
    {
        ComparisonOperator operator = comparison.getOperator();
        EvaluatedValue left = evaluate(comparison.getLeft(), truthValue);
        if (operator == ComparisonOperator.IS_NULL || operator == ComparisonOperator.IS_NOT_NULL)
            return bool((left.getValue() == null) == (operator == ComparisonOperator.IS_NULL));
        if (operator == ComparisonOperator.IN || operator == ComparisonOperator.NOT_IN)
        {
            boolean unknown = left.getValue() == null;
            boolean found = false;
            for (Expression item : ((ValueList) comparison.getRight()).getValues())
            {
                Integer order = order(left, evaluate(item, truthValue));
                unknown |= order == null;
                found |= order != null && order == 0;
            }
            if (!found && unknown)
                return EvaluatedValue.nullValue();
            return bool(found == (operator == ComparisonOperator.IN));
        }
        EvaluatedValue right = evaluate(comparison.getRight(), truthValue);
        if (left.getValue() == null || right.getValue() == null)
            return EvaluatedValue.nullValue();
        if (operator == ComparisonOperator.LIKE || operator == ComparisonOperator.NOT_LIKE)
        {
            StringBuilder regex = new StringBuilder();
            for (char c : right.getValue().toString().toCharArray())
                regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
            boolean like = Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(left.getValue().toString()).matches();
            return bool(like == (operator == ComparisonOperator.LIKE));
        }
        int order = order(left, right);
        switch (operator)
        {
            case EQUAL: return bool(order == 0);
            case NOT_EQUAL: return bool(order != 0);
            case LESS: return bool(order < 0);
            case LESS_EQUAL: return bool(order <= 0);
            case GREATER: return bool(order > 0);
            case GREATER_EQUAL: return bool(order >= 0);
            default: throw Errors.create(0, "The operator '{0}' cannot be evaluated.", operator);
        }
    }

    private static Integer order(EvaluatedValue left, EvaluatedValue right)
    {
        Object l = left.getValue();
        Object r = right.getValue();
        if (l == null || r == null)
            return null;
        if (l instanceof BigDecimal || r instanceof BigDecimal)
        {
            try
            {
                return new BigDecimal(l.toString()).compareTo(new BigDecimal(r.toString()));
            }
            catch (NumberFormatException e)
            {
            }
        }
        return l.toString().compareTo(r.toString());
    }

    private static EvaluatedValue valueOf(Constant constant)
    {
        switch (constant.getType())
        {
            case NULL: return EvaluatedValue.nullValue();
            case BOOLEAN: return bool(Boolean.parseBoolean(constant.getValue()));
            case NUMBER: return new EvaluatedValue(ValueType.NUMBER, new BigDecimal(constant.getValue()));
            default: return new EvaluatedValue(constant.getType(), constant.getValue());
        }
    }

    private static Boolean truth(EvaluatedValue value)
    {
        return value.getValue() == null ? null : value.asBoolean(false);
    }

    private static EvaluatedValue bool(boolean value)
    {
        return new EvaluatedValue(ValueType.BOOLEAN, value);
    }
}
