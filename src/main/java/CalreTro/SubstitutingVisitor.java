package CalreTro;

import java.util.List;

final class SubstitutingVisitor extends StatementVisitor {
  private final List<Substitution> substitutions;
  private SourceResolver resolver;
  
  public SubstitutingVisitor(SqlContext context, SourceResolver resolver, ParameterSet parameters, List<Exception> errors, List<Substitution> substitutions) {
    super(context, parameters, errors);
    this.substitutions = substitutions;
    this.resolver = resolver;
  }
  
  @Override
  public void visit(SqlNode node, DataAccessContext dataAccessContext) {
    try {
      SourceInfo source = this.resolver == null ? null : this.resolver.resolve(node);
      applySubstitutions((QueryStatement)node, this.substitutions, source);
    } catch (Exception ex) {
      super.errors.add(ex);
    }
    
  }
  
  @Override
  protected boolean accepts(SqlNode node) {
    return this.isVisitable(node) || node instanceof QueryStatement;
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
      SubstitutionApplier applier = new SubstitutionApplier(substitutions, source);
      applier.apply(new StatementContext(statement));
      return (SelectStatement)statement;
    }
  }
}
