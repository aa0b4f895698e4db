/*
 * Owns an Engine created with this object as its callback, and forwards each engine event to an
 * optional EngineEventHandler, dropping the event when no handler was given. The outgoing calls
 * writeText, writeElement and readValue go straight to the engine. Each of them rethrows the
 * checked ComponentException wrapped in the unchecked ComponentRuntimeException.
 */
package CalreTro;

/**
 * Forwards the engine's callbacks to an optional handler.
 */
public class DelegatingHandler implements EngineCallback
{
	private Engine engine= null;
	private EngineEventHandler handler= null;
		
	public DelegatingHandler ()
	{
		// Chains to the full constructor with no handler and no sync object.
		this(null);
	}
	
	public DelegatingHandler (EngineEventHandler hnd)
	{
		this(hnd, null);
	}
	
	public DelegatingHandler (EngineEventHandler hnd, Object sync)
	{
		handler= hnd;
		
		try
		{
			// The sync object defaults to this instance when none is passed. initializing is
			// raised while the defaults are applied and cleared afterwards, and a
			// ComponentException during setup is ignored.
			engine= new Engine(this, (sync != null) ? sync : this);
			engine.initializing= true;
			engine.setActive(false);
			engine.setName("");
			engine.setMode(0);
			engine.setPath("");
			engine.setStrict(false);
			engine.setOffset(0);
			engine.setTimeout(60);
		}
		catch (ComponentException e)
		{
		}
		engine.initializing= false;
	}
		
	/**
	 * Wraps the text in an EngineRequest; engine failures surface as ComponentRuntimeException, so
	 * callers need not declare the checked exception.
	 */
	public void writeText(String text)
	{
		try
		{
			engine.send(new EngineRequest(text));
		}
		catch (ComponentException e)
		{
			throw new ComponentRuntimeException(e);
		}
	}
	
	public void writeElement (
			int elementId, String eleName, String namespace,
			String attribute)
	{
		try
		{
			engine.send(
					new EngineRequest(elementId,
							eleName, namespace, attribute));
		}
		catch (ComponentException e)
		{
			throw new ComponentRuntimeException(e);
		}
	}
	
	public String readValue (String setting)
	{
		try
		{
			return engine.config(setting);
		}
		catch (ComponentException e)
		{
			throw new ComponentRuntimeException(e);
		}
	}
	
	@Override
	public void onEvent (int code)
	{
		// Every callback below follows this pattern: with no handler the event is discarded, while
		// writes to the engine and reads from it still work.
		if (handler != null)
			handler.onEvent(code);
	}
	
	@Override
	public void onMessage (int inType,
		String pi_target)
	{
		if (handler != null)
			handler.onMessage(inType, pi_target);
	}
	
	@Override
	public void onFlags (int inType, int length, boolean[] data)
	{
		if (handler != null)
			handler.onFlags (inType, length, data);
	}
	
	@Override
	public void onProperty (String name, String value)
	{
		if (handler != null)
			handler.onProperty (name, value);
	}
	
	@Override
	public void onNamedValue (int flags, String nsURI, String value)
	{
		if (handler != null)
			handler.onNamedValue (flags, nsURI, value);
	}
	
	@Override
	public void onProgress (
			int category, long sequence, long skipped, int value)
	{
		if (handler != null)
			handler.onProgress(category, sequence, skipped, value);	
	}
	
	@Override
	public void onData (
			byte[] data, String first, String second, String third, boolean[] flags)
	{
		if (handler != null)
			handler.onData(data, first, second, third, flags);
	}
		
	@Override
	public void onText (String text)
	{
		if (handler != null)
			handler.onText(text);
	}
	
	@Override
	public void onEnd(int elementIndex)
	{
		if (handler != null)
			handler.onEnd(elementIndex);
	}
	
	@Override
	public void onBlock(
			int messageIndex, long bundleOffset, int messageLength,
		byte[] output)
	{
		if (handler != null)
			handler.onBlock(messageIndex, bundleOffset, 
					messageLength, output);
	}
	
}
