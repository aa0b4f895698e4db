package CalreTro;

import java.util.ArrayList;
import java.util.Hashtable;

public class JsonErrorCollector implements zif {

	private static final Hashtable<String, String[]> ignored_paths = new Hashtable<String, String[]>();
	
	static
	{
		ignored_paths.put("errorcodepath", new String[] {});
		ignored_paths.put("errormessagepath", new String[] {});
	}
	
	private final String url;
	private final StringBuilder errorText = new StringBuilder();
	private final mnb.a errorDetails = new mnb.a();
	private short errorCount = 0;
	private boolean textTruncated = false;

	public JsonErrorCollector(String url) {
		this.url = url;
	}

	public mnb.a execute() throws mse {

	    ijf jsonParser = new ijf(new jsc().b());
	    jsonParser.a(this);
	    jsonParser.a(false);
	    
	    Hashtable<String, String> jsonPathAttributeNames = new Hashtable<String, String>();
	    jsonPathAttributeNames.put("/json/code", "ErrorCode");
	    jsonPathAttributeNames.put("/json/message", "ErrorMessage");
	    jsonPathAttributeNames.put("/json/details/target", "SubErrorTarget");
	    jsonPathAttributeNames.put("/json/details/code", "SubErrorCode");
	    jsonPathAttributeNames.put("/json/details/message", "SubErrorMessage");
	    jsonParser.a(jsonPathAttributeNames);

	    vif pathSelector = new vif(JsonErrorCollector.ignored_paths);
	    jsonParser.a(pathSelector);

    	ArrayList<String> expandPaths = new ArrayList<String>();
    	expandPaths.add("/json");
    	expandPaths.add("/json/details");
    	jsonParser.a(expandPaths);

	    jsonParser.g(url);

	    mnb.a	out = null;
	    mse   		parserError = pathSelector.a();

		if (this.errorText.length() != 0) {
			out = this.errorDetails.b(this.errorText.toString());
		} else if (parserError != null) {
			out = mnb.b(parserError);
		}
		if (out != null) {
			out.a(nnb.HTTP);
		}
	    return out;
	}
	
	@Override
	public void a(lse element) throws mse {

		if (this.textTruncated) {
			
        	return;
		}

        qse         jp = element.e();
        String      value;
        
        if (this.errorText.length() == 0) {
            value = JsonErrorCollector.formatCodeAndMessage(jp);
            if (!ConfigUtils.H(value)) {
	    		this.errorText.append(value);
	    	}
        }
        value = JsonErrorCollector.formatSubError(jp);
        if (!ConfigUtils.H(value)) {
    		this.errorCount++;
        	this.errorDetails.a("detail_error_" + this.errorCount, value);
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
	
	private static String formatCodeAndMessage(qse jp) throws mse {
		
		final StringBuilder	out = new StringBuilder();
        String value;
        
        if (!ConfigUtils.H(value = jp.a("ErrorCode"))) {
            out.append("[").append(value).append("] ");
        }
        if (!ConfigUtils.H(value = jp.a("ErrorMessage"))) {
            out.append(value);
        }
        return out.toString();
	}

	private static String formatSubError(qse jp) throws mse {
		
        final StringBuilder	out = new StringBuilder();
        String      		value;

        if (!ConfigUtils.H(value = jp.a("SubErrorTarget"))) {
        	out.append(value).append(", ");
        }
        if (!ConfigUtils.H(value = jp.a("SubErrorCode"))) {
        	out.append("[").append(value).append("] ");
        }
        if (!ConfigUtils.H(value = jp.a("SubErrorMessage"))) {
        	out.append(value);
        }
		return out.toString();
	}
}
