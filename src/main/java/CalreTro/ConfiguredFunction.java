/*
 * Base for SQL functions that carry a FunctionTemplate alongside the name, result type and
 * argument-count range given to SqlFunction.
 */
package CalreTro;

abstract class ConfiguredFunction extends SqlFunction {
  protected FunctionTemplate template = null;

  protected ConfiguredFunction (FunctionTemplate template, String funcName, int returnType, int minArgCount, int maxArgCount) {
    super (funcName, returnType, minArgCount, maxArgCount);
    this.template = template;
  }
}
