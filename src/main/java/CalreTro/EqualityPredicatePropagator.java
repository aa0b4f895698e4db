/*
 * Rewrites SELECT queries so that a filter on one side of an INNER JOIN equality is repeated on
 * the other side. It gathers column-to-column equalities between differently named tables from the
 * INNER JOIN conditions. Then, for each WHERE comparison of a table-qualified column against a
 * constant or an IN/NOT IN value list, it ANDs the same comparison on the equated column. Unions
 * are handled by visiting each side. OR and NOT branches are rewritten separately, so a derived
 * term stays inside the branch it came from.
 */
package CalreTro;

import java.util.ArrayList;
import java.util.List;

class EqualityPredicatePropagator extends QueryRewriter {

  public EqualityPredicatePropagator(QueryRewriter parent, List<Exception> errors) {
      super(parent, errors);
  }

  @Override
  public void visit (SqlStatement statement, QueryContext context, SqlTreeNode state) throws Exception {
      // Only query statements are rewritten; anything else passes through untouched.
      if (!(statement instanceof QueryStatement))
        return;

      // union
      if (statement instanceof UnionStatement) {
        visit (((UnionStatement)statement).getLeft(), context, state);
        visit (((UnionStatement)statement).getRight(), context, state);
        return;
      }

      // select query
      SelectStatement query = (SelectStatement)statement;

      // resolve quoted fields first
      (new QuotedFieldResolver (this, errors, context, state)).resolve (query);

      // Queries without a FROM table or without joins are left as they are.
      if (query.getTable() == null)
          return;

      // no joins: nothing to propagate
      SqlList joins = query.getJoins();
      if (joins == null || joins.size() == 0)
          return;

      Condition condition = query.getWhere();

      // for each WHERE predicate on a column that an INNER JOIN condition equates with another column,
      // add the same predicate on that other column to the WHERE clause
      condition = addPropagatedPredicates ((SqlList<JoinClause>)joins, condition);
      // A missing WHERE stays missing, since propagateThroughOr returns null for null.
      query.setWhere (condition);
  }

  private Condition addPropagatedPredicates (SqlList<JoinClause> joins, Condition condition) {
      List<ColumnEquality> equalities = collectInnerEqualities(joins);

      if (equalities.isEmpty())
          return condition;

      return propagateThroughOr(condition, equalities);
  }

  /**
   * For an OR, each branch is rewritten on its own and recombined, because a value implied by one
   * branch does not hold for the whole condition. Anything else is extended with its own derived
   * terms, then searched for nested OR and NOT parts.
   */
  private static Condition propagateThroughOr(Condition condition, List<ColumnEquality> equalities) {
      if (condition == null)
          return null;

      if (condition instanceof LogicalCondition) {
          LogicalCondition logical = (LogicalCondition)condition;

          if (logical.getOperator() == LogicalOperator.Or) {
              Condition left = propagateThroughOr((Condition)logical.getLeft(), equalities);
              Condition right = propagateThroughOr((Condition)logical.getRight(), equalities);

              return new LogicalCondition(left, LogicalOperator.Or, right);
          }
      }
      else if (condition instanceof NotCondition) {
          Condition operand = propagateThroughOr((Condition)((NotCondition)condition).getOperand(), equalities);
          return new NotCondition(operand);
      }

      condition = propagateEqualities(condition, equalities);

      return propagateRecursively(condition, equalities);
  }

  /**
   * Walks AND chains to reach nested OR and NOT nodes. An AND node is rebuilt only when a child
   * came back as a different object; otherwise the same instance is returned.
   */
  private static Condition propagateRecursively(Condition condition, List<ColumnEquality> equalities) {
      if (condition instanceof LogicalCondition) {
          LogicalCondition logical = (LogicalCondition)condition;

          if (logical.getOperator() == LogicalOperator.And) {
              Condition left = propagateRecursively((Condition)logical.getLeft(), equalities);
              Condition right = propagateRecursively((Condition)logical.getRight(), equalities);

              if (left != logical.getLeft() || right != logical.getRight())
                  return new LogicalCondition(left, LogicalOperator.And, right);

              return condition;
          }
          else if (logical.getOperator() == LogicalOperator.Or)
              return propagateThroughOr(condition, equalities);
      }
      else if (condition instanceof NotCondition)
          return propagateThroughOr(condition, equalities);

      return condition;
  }

  /**
   * Repeats until a pass adds nothing, and each pass sees the terms added by the previous one.
   * With a.id = b.id and b.id = c.id, a term added on b.id becomes a source in the next pass. The
   * loop ends because a term is added only for a column the condition does not already compare.
   */
  private static Condition propagateEqualities(Condition condition, List<ColumnEquality> equalities) {
      boolean changed = true;

      while (changed) {
          changed = false;

          List<Comparison> constantTerms = new ArrayList<Comparison>();
          collectConstantTerms(condition, constantTerms);

          for (ColumnEquality eq : equalities) {
              for (Comparison term : constantTerms) {
                  ColumnReference left = (ColumnReference)term.getLeft();
                  Expression right = term.getRight();

                  ColumnReference newLeft = eq.counterpart(left);
                  if (newLeft != null) {
                      // The derived term copies the column reference, keeps the operator and
                      // reuses the same right-hand expression object.
                      Comparison newTerm = new Comparison(new ColumnReference(newLeft.getTable(), newLeft.getColumnName()), term.getOperator(), null, right, null);

                      // Skipped when the condition already compares that column in any way, which
                      // also stops the same term from being added again.
                      if (!containsColumn(condition, newTerm)) {
                          condition = (condition != null) ? new LogicalCondition(condition, LogicalOperator.And, newTerm) : newTerm;
                          changed = true;
                      }
                  }
              }
          }
      }

      return condition;
  }

  private static List<ColumnEquality> collectInnerEqualities (SqlList<JoinClause> joins) {
      List<ColumnEquality> equalities = new ArrayList<ColumnEquality>();

      for (JoinClause join : joins) {
          // Only INNER joins contribute; across an outer join the two columns need not be equal on
          // every result row.
          if (join.getType() != JoinType.INNER)
            continue;

          collectEqualities (join.getCondition(), equalities);
      }

      return equalities;
  }

  /**
   * Keeps only EQUAL comparisons between two table-qualified columns whose table names differ, for
   * example a.id = b.aid but not a.id = a.pid. It descends only through AND, so equalities under
   * OR are ignored.
   */
  private static void collectEqualities(Condition condition, List<ColumnEquality> equalities) {

      if (condition == null)
          return;

      if (condition instanceof Comparison) {
          Comparison term = (Comparison)condition;

          if (term.getOperator() != ComparisonOperator.EQUAL) {
              return;
          }

          if ((term.getLeft() instanceof ColumnReference) && (term.getRight() instanceof ColumnReference)) {
              ColumnReference left = (ColumnReference)term.getLeft();
              ColumnReference right = (ColumnReference)term.getRight();
              if (left.getTable() != null && right.getTable() != null && !Util.isEqual(left.getTable().getName(), right.getTable().getName()))
                  equalities.add(new ColumnEquality(left, right));
          }
      }
      else if (condition instanceof LogicalCondition) {
          LogicalCondition logical = (LogicalCondition)condition;
          if (logical.getOperator() == LogicalOperator.And) {
              collectEqualities((Condition)logical.getLeft(), equalities);
              collectEqualities((Condition)logical.getRight(), equalities);
          }
      }
  }

  /**
   * Collects comparisons whose left side is a table-qualified column and whose right side is
   * either a constant, with any operator, or a value list under IN or NOT IN. For example, a.x > 3
   * qualifies and a.x = b.y does not. Only AND is descended.
   */
  private static void collectConstantTerms(Condition condition, List<Comparison> constantTerms) {
      if (condition == null)
          return;

      if (condition instanceof Comparison) {
          Comparison term = (Comparison)condition;
          if (!(term.getLeft() instanceof ColumnReference) || ((ColumnReference)term.getLeft()).getTable() == null)
              return;

          if (term.getRight() instanceof Constant)
              constantTerms.add(term);
          else if (((term.getOperator() == ComparisonOperator.IN) || (term.getOperator() == ComparisonOperator.NOT_IN)) && (term.getRight() instanceof ValueList))
              constantTerms.add(term);
      }
      else if (condition instanceof LogicalCondition) {
          LogicalCondition logical = (LogicalCondition)condition;
          if (logical.getOperator() == LogicalOperator.And) {
              collectConstantTerms((Condition)logical.getLeft(), constantTerms);
              collectConstantTerms((Condition)logical.getRight(), constantTerms);
          }
      }
  }

  /**
   * Two references match only when their column names are equal and both have tables with equal
   * names; a missing table on either side means no match.
   */
  protected static boolean sameColumn (ColumnReference left, ColumnReference right) {
      if ((left == null) || (right == null)) {
          return false;
      }

      if (!Util.isEqual (left.getColumnName(), right.getColumnName()))
          return false;

      String l = (left.getTable() != null) ? left.getTable().getName() : null;
      String r = (right.getTable() != null) ? right.getTable().getName() : null;

      return ((l == null || r == null) ? false : Util.isEqual (l, r));
  }

  /**
   * Checks the left column of every comparison, descending through any logical operator including
   * OR, unlike the collectors.
   */
  private static boolean containsColumn(Condition condition, Comparison term) {
      if (condition == null)
          return false;

      if (condition instanceof Comparison) {
          Comparison current = (Comparison)condition;
          if (!(current.getLeft() instanceof ColumnReference))
              return false;
          return sameColumn((ColumnReference)current.getLeft(), (ColumnReference)term.getLeft());
      }

      if (condition instanceof LogicalCondition) {
          LogicalCondition logical = (LogicalCondition)condition;
          return containsColumn((Condition)logical.getLeft(), term) || containsColumn((Condition)logical.getRight(), term);
      }

      return false;
  }
}
