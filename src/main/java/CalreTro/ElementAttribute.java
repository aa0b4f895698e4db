package CalreTro;

public class ElementAttribute
{
	public String name= "";
	public String value= "";
	public String namespace= "";
	public String prefix= "";

	public ElementAttribute copy()
	{
		ElementAttribute toReturn= new ElementAttribute();
		toReturn.name= this.name;
		toReturn.value= this.value;
		toReturn.namespace= this.namespace;
		toReturn.prefix= this.prefix;
		return toReturn;
	}
}
