/*
 * Applies a list of substitutions to the WHERE clause of a query, walking into both sides of every
 * union, with one source resolved per visit. Errors are collected in the rule's exception list
 * instead of being thrown.
 */
package CalreTro;

import java.util.List;

final class SubstitutingVisitor extends OptimizationRule {
  private final List<Substitution> substitutions;
  private SourceResolver resolver;
  
  public SubstitutingVisitor(RuleType type, SourceResolver resolver, QueryContext context, List<Exception> errors, List<Substitution> substitutions) {
    super(type, context, errors);
    this.substitutions = substitutions;
    this.resolver = resolver;
  }
  
  @Override
  public void visit(SqlStatement node, SqlTreeNode state) {
    try {
      // With no resolver the source is null. The source resolved from the top node is shared by
      // both union branches.
      SourceInfo source = this.resolver == null ? null : this.resolver.resolve(node);
      applySubstitutions((QueryStatement)node, this.substitutions, source);
    } catch (Exception ex) {
      super.exceptions.add(ex);
    }
    
  }
  
  @Override
  protected boolean matches(SqlStatement node) {
    // A union matches when its left side does; the right side is not checked.
    return node instanceof UnionStatement ? this.matches(((UnionStatement)node).getLeft()) : this.isApplicable(node) && node instanceof QueryStatement;
  }
  
  private static QueryStatement applySubstitutions(QueryStatement statement, List<Substitution> substitutions, SourceInfo source) throws Exception {
    if (statement instanceof UnionStatement) {
      UnionStatement union = (UnionStatement)statement;
      QueryStatement left = union.getLeft();
      QueryStatement right = union.getRight();
      applySubstitutions(left, substitutions, source);
      applySubstitutions(right, substitutions, source);
      return statement;
    } else {
      // Each non-union statement gets its own applier; the statement is modified in place and
      // returned as is.
      SubstitutionApplier applier = new SubstitutionApplier(substitutions, source);
      applier.apply(new WhereClause(statement));
      return statement;
    }
  }
}
