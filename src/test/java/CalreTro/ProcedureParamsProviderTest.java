package CalreTro;

import static org.junit.Assert.*;

import java.util.List;
import org.junit.Test;

public class ProcedureParamsProviderTest {

    private static List<RowValues> parameters(String procedure) throws DriverException {
        ProviderContext context = new ProviderContext();
        context.getContext().setParameter("ProcedureName", procedure);
        new ProcedureParamsProvider().populate(new ConnectionProperties(), null, context);
        return context.getContext().getOutput().getRows();
    }

    @Test
    public void createMailFromDomainParameters() throws DriverException {
        List<RowValues> rows = parameters("CreateMailFromDomain");
        assertEquals(3, rows.size());
        assertEquals("EmailDomainId", rows.get(0).get("ParameterName"));
        assertEquals("IN", rows.get(1).get("Direction"));
        assertEquals("true", rows.get(1).get("IsRequired"));
        assertEquals("MailFromDomain", rows.get(2).get("ParameterName"));
        assertEquals("RESULT_COLUMN", rows.get(2).get("Direction"));
        assertEquals("VARCHAR", rows.get(2).get("DataTypeName"));
    }

    @Test
    public void updateEnvironmentStatusValues() throws DriverException {
        List<RowValues> rows = parameters("updateenvironmentstatus");
        assertEquals("Status", rows.get(1).get("ParameterName"));
        assertEquals("ACTIVE,DELETE_PENDING", rows.get(1).get("Value"));
        assertTrue(parameters("NoSuchProcedure").isEmpty());
    }
}
