/*
 * Mutable tree node for an element, holding its name, value, namespace data, flags, child nodes
 * and attributes, with a deep copy operation.
 */
package CalreTro;

import java.util.Vector;

public class ElementNode 
{
	public ElementNode()
	{
		
	}
	
	public ElementNode(String n, String v)
	{
		name= n;
		value= v;
	}

	public Vector<ElementNode> children= new Vector<ElementNode>();
	public Vector<ElementAttribute> attributes= new Vector<ElementAttribute>();
	public String name= "";
	public String value= "";
	public String namespace= "";
	public String prefix= "";
	public int index= -1;
	public boolean selfClosing= false;
	public boolean multiValued= false;
	public boolean optional= false;
	
	/**
	 * Copies every scalar field into a new node, then fills fresh child and attribute lists by
	 * calling copy() on each entry, recursing down the tree.
	 */
	public ElementNode copy()
	{
		ElementNode toReturn= new ElementNode(this.name,this.value);
		
		toReturn.optional= this.optional;
		toReturn.multiValued= this.multiValued;
		toReturn.index= this.index;
		toReturn.selfClosing= this.selfClosing;
		toReturn.namespace= this.namespace;
		toReturn.prefix= this.prefix;
		
		for(int i=0;i<this.children.size();i++)
		{
			toReturn.children.add(this.children.elementAt(i).copy());
		}
		
		for(int i=0;i<this.attributes.size();i++)
		{
			toReturn.attributes.add(this.attributes.elementAt(i).copy());
		}
		
		return toReturn;
	}
}
