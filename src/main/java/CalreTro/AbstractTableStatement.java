package CalreTro;

import java.util.ArrayList;

abstract class AbstractTableStatement extends SqlStatement
{

	protected cec table;
    protected ArrayList<String> columnNames = new ArrayList();
    protected ArrayList<String> indexNames = new ArrayList();
    protected ppc condition;
    
    protected AbstractTableStatement()
    {
    	super(null);
    }
    
    protected AbstractTableStatement(eub iqlDb) throws Exception
    {
    	super(null);
        new upc(iqlDb, this.columnNames).a();
        iqlDb.c("ON");
        dec tscon = new dec(iqlDb);
        tscon.a();
        this.table = tscon.b();
        qpc wscon = new qpc(iqlDb);
        wscon.a();
        this.condition = wscon.b();
    }
    
    @Override
    public void accept(ExpressionVisitor cfsev) throws Exception
    {
    }
}
