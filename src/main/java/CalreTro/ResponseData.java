/*
 * Mutable holder for a response: a byte payload, a count, an items vector and many text
 * properties, plus an enabled flag. Text fields start as empty strings rather than null, the
 * payload starts as ByteArrays.EMPTY, count starts at 0 and enabled at false. Values are only
 * stored and returned; no setter checks or converts its input.
 */
package CalreTro;

import java.util.Vector;

public class ResponseData {

    /**
     * setPayload stores the result of Bytes.copy, but getPayload returns this field directly, so
     * changes to the returned array reach this object.
     */
    private byte[]  payload = ByteArrays.EMPTY;
    private int     count = 0;
    private String	title = "";
    private String	author = "";
    private String	subject = "";
    private String	keywords = "";
    private String	format = "";
    private String	version = "";
    private String	source = "";
    private String	comments = "";
    private String	owner = "";
    private String	location = "";
    private String	category = "";
    private String	summary = "";
    private String	remarks = "";
    private boolean	enabled = false;
    private String	label = "";
    private String	tag = "";
    /**
     * Raw Vector with no element type, so callers must cast what they take out.
     */
    private Vector	items = new Vector();

    /**
     * Package-private, so objects are created inside this package and filled through the setters.
     */
    ResponseData()
    {
    }

    public String getLabel()
    {
    	return this.label;
    }

    public void setLabel(String value)
    {
    	this.label = value;
    }

    public String getTag()
    {
    	return this.tag;
    }

    public void setTag(String value)
    {
    	this.tag = value;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] value) {

        this.payload = Bytes.copy(value);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Returns the live vector; items added by a caller become part of this object.
     */
    public Vector getItems() {
        return items;
    }

    public void setItems(Vector items) {
        // Keeps the caller's vector reference, and a null argument is stored as null.
        this.items = items;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getOwner()
    {
   	 return this.owner;
    }

    public void setOwner(String value)
    {
   	 this.owner = value;
    }

    public String getLocation()
    {
   	 return this.location;
    }

    public void setLocation(String value)
    {
   	 this.location = value;
    }

    public String getComments()
    {
   	 return this.comments;
    }

    public void setComments(String value)
    {
   	 this.comments = value;
    }

    public String getCategory()
    {
   	 return this.category;
    }

    public void setCategory(String value)
    {
   	 this.category = value;
    }

    public String getRemarks()
    {
   	 return this.remarks;
    }

    public void setRemarks(String value)
    {
   	 this.remarks = value;
    }

    public void setSummary(String value)
    {
   	 this.summary = value;
    }

    public boolean isEnabled()
    {
   	 return this.enabled;
    }

    public void setEnabled(boolean value)
    {
   	 this.enabled = value;
    }
}
