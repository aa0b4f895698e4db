/*
 * Turns a JSON error response body into one ErrorInfo. execute sets up a JsonRowReader that maps
 * code, message and sub-error paths to attribute names and reports a row for /json and for each
 * /json/details entry. The reader calls onRow for each row, and onRow builds the message text and
 * attributes in fields of this object. The result is then the built message if any text was
 * gathered, otherwise the reader's detected error, otherwise null. One instance holds state for
 * one parse, so execute is meant to be called once.
 */
package CalreTro;

import java.util.ArrayList;
import java.util.Hashtable;

public class JsonErrorCollector implements RowHandler {

	/**
	 * Handed to each ResponseErrorDetector; both keys map to empty path arrays.
	 */
	private static final Hashtable<String, String[]> ERROR_PATHS = new Hashtable<String, String[]>();
	
	static
	{
		ERROR_PATHS.put("errorcodepath", new String[] {});
		ERROR_PATHS.put("errormessagepath", new String[] {});
	}
	
	private final String body;
	/**
	 * Message being built: the first non-empty "[code] message" head, then one "\n- " line per
	 * sub-error.
	 */
	private final StringBuilder errorText = new StringBuilder();
	private final ErrorInfo errorDetails = new ErrorInfo();
	/**
	 * Numbers the detail_error_N attributes starting at 1.
	 */
	private short errorCount = 0;
	/**
	 * Once set, every later row is ignored, including its attributes.
	 */
	private boolean textTruncated = false;

	public JsonErrorCollector(String body) {
		this.body = body;
	}

	public ErrorInfo execute() throws DriverException {

	    JsonRowReader jsonParser = new JsonRowReader(new ProviderContext().getContext());
	    jsonParser.setRowHandler(this);
	    jsonParser.setCollectRows(false);
	    
	    // Maps JSON paths to the attribute names that formatCodeAndMessage and formatSubError read
	    // back from each row.
	    Hashtable<String, String> jsonPathAttributeNames = new Hashtable<String, String>();
	    jsonPathAttributeNames.put("/json/code", "ErrorCode");
	    jsonPathAttributeNames.put("/json/message", "ErrorMessage");
	    jsonPathAttributeNames.put("/json/details/target", "SubErrorTarget");
	    jsonPathAttributeNames.put("/json/details/code", "SubErrorCode");
	    jsonPathAttributeNames.put("/json/details/message", "SubErrorMessage");
	    jsonParser.setColumnMapping(jsonPathAttributeNames);

	    ResponseErrorDetector errorDetector = new ResponseErrorDetector(JsonErrorCollector.ERROR_PATHS);
	    jsonParser.setErrorDetector(errorDetector);

    	// Each listed path yields rows for onRow: the top-level object and each entry under
    	// details.
    	ArrayList<String> expandPaths = new ArrayList<String>();
    	expandPaths.add("/json");
    	expandPaths.add("/json/details");
    	jsonParser.setRowPaths(expandPaths);

	    jsonParser.parse(body);

	    ErrorInfo	out = null;
	    DriverException   		parserError = errorDetector.getError();

		// Gathered text takes priority over a parser error; if neither exists the method returns
		// null, and the HTTP category is set only on a non-null result.
		if (this.errorText.length() != 0) {
			out = this.errorDetails.setMessage(this.errorText.toString());
		} else if (parserError != null) {
			out = ErrorInfo.fromException(parserError);
		}
		if (out != null) {
			out.setCategory(ErrorCategory.HTTP);
		}
	    return out;
	}
	
	@Override
	public void onRow(OperationContext context) throws DriverException {

		if (this.textTruncated) {
			
        	return;
		}

        RowValues         values = context.getValues();
        String      value;
        
        // Only the first row that yields a non-empty code or message sets the head; later
        // top-level values are not added.
        if (this.errorText.length() == 0) {
            value = JsonErrorCollector.formatCodeAndMessage(values);
            if (!Util.isEmpty(value)) {
	    		this.errorText.append(value);
	    	}
        }
        value = JsonErrorCollector.formatSubError(values);
        if (!Util.isEmpty(value)) {
    		this.errorCount++;
        	this.errorDetails.setAttribute("detail_error_" + this.errorCount, value);
        	// Example: with 990 characters gathered and a 20-character sub-error, 1010 exceeds
        	// 1000, so the notice is appended in place of the sub-error. That sub-error is still
        	// stored as an attribute above.
        	if ((this.errorText.length() + value.length()) > 1000)
        	{
        		this.errorText.append("\n\nThe error message has been truncated. For more "
        				+ "details on what went wrong, check the full response in the log files.");
        		this.textTruncated = true;
        	}
        	else
        	{
        		this.errorText.append("\n- ").append(value);
        	}
    	}
	}
	
	/**
	 * For code "400" and message "Bad request" the result is "[400] Bad request"; missing parts
	 * are left out, and an empty string comes back when both are absent.
	 */
	private static String formatCodeAndMessage(RowValues values) throws DriverException {
		
		final StringBuilder	out = new StringBuilder();
        String value;
        
        if (!Util.isEmpty(value = values.get("ErrorCode"))) {
            out.append("[").append(value).append("] ");
        }
        if (!Util.isEmpty(value = values.get("ErrorMessage"))) {
            out.append(value);
        }
        return out.toString();
	}

	/**
	 * For target "name", code "E1" and message "missing" the result is "name, [E1] missing"; empty
	 * parts are skipped.
	 */
	private static String formatSubError(RowValues values) throws DriverException {
		
        final StringBuilder	out = new StringBuilder();
        String      		value;

        if (!Util.isEmpty(value = values.get("SubErrorTarget"))) {
        	out.append(value).append(", ");
        }
        if (!Util.isEmpty(value = values.get("SubErrorCode"))) {
        	out.append("[").append(value).append("] ");
        }
        if (!Util.isEmpty(value = values.get("SubErrorMessage"))) {
        	out.append(value);
        }
		return out.toString();
	}
}
