/*
 * Base for statements that name columns on a table with a condition. The parsing constructor reads
 * three parts from one shared tokenizer, in fixed order: the column list, the keyword ON, the
 * table name, then the WHERE condition. Each sub-parser consumes tokens from the same stream, so
 * the order of the calls is the order the text must follow.
 */
package CalreTro;

import java.util.ArrayList;

abstract class AbstractTableStatement extends SqlStatement
{

	protected ParsedTableName table;
    /**
     * Filled in place by ColumnListParser in the parsing constructor; it starts empty, so the
     * no-argument constructor leaves it empty.
     */
    protected ArrayList<String> columnNames = new ArrayList();
    protected ArrayList<String> indexNames = new ArrayList();
    protected ParsedCondition condition;
    
    /**
     * Leaves table and condition null and both lists empty, for subclasses that set them some
     * other way.
     */
    protected AbstractTableStatement()
    {
    	super(null);
    }
    
    protected AbstractTableStatement(StatementTokenizer tokens) throws Exception
    {
    	super(null);
        // The parser appends into this.columnNames directly rather than returning a list.
        new ColumnListParser(tokens, this.columnNames).parse();
        // Fails unless the token after the column list is ON, so a missing ON stops parsing before
        // the table is read.
        tokens.expect("ON");
        TableNameParser tableParser = new TableNameParser(tokens);
        tableParser.parse();
        this.table = tableParser.getTable();
        WhereConditionParser whereParser = new WhereConditionParser(tokens);
        whereParser.parse();
        this.condition = whereParser.getCondition();
    }
    
    @Override
    public void accept(ExpressionVisitor visitor) throws Exception
    {
    }
}
