package CalreTro;

/**
 * Record whose body may be preceded by a leading marker (0xA1) and followed
 * by a trailing marker (0xA2).
 */
class ChainedDecoder extends PacketRecord
{
	/**
	 * The leading marker, when present, is read between the length field and the body.
	 */
	LeadingMarker leadingMarker;
	ChainBody body;
	TrailingMarker trailingMarker;

	/**
	 * Whether the leading / trailing marker has already been checked.
	 */
	private boolean leadingSeen= false;
	private boolean trailingSeen= false;

	public ChainedDecoder()
	{
		super();
		leadingMarker= new LeadingMarker();
		leadingMarker.setPresent(false);
		leadingMarker.tag= 0xA1;
		body= new ChainBody();
		trailingMarker= new TrailingMarker();
		trailingMarker.setPresent(false);
		trailingMarker.tag= 0xA2;
	}

	public ChainedDecoder(RecordSchema schema)
	{
		super(schema);
		leadingMarker= new LeadingMarker();
		leadingMarker.setPresent(false);
		leadingMarker.tag= 0xA1;
		body= new ChainBody();
		trailingMarker= new TrailingMarker();
		trailingMarker.setPresent(false);
		trailingMarker.tag= 0xA2;
	}

	/**
	 * Writes this record to the output.
	 */
	@Override
	public void writeTo(
			BitWriter output)
			throws ComponentException
	{
		BitWriter data= new BitWriter();

		header.write(data);
		typeField.write(data);
		lengthField.write(data);
		if (leadingMarker.isPresent())
		{
			// The tag value is set again before each write, so a written marker always carries
			// 0xA1.
			leadingMarker.setValue(0xA1);
			leadingMarker.write(data);
		}
		body.write(data);
		if (trailingMarker.isPresent())
		{
			trailingMarker.setValue(0xA2);
			trailingMarker.write(data);
		}
		data.setTag(tag);
		output.append(data.toByteArray());
	}

	/**
	 * Reads this record from the data and returns the offset after it.
	 */
	@Override
	protected int readFrom(
			byte[] data, int bit_offset)
	{
		bit_offset= header.read(data,
				bit_offset);
		if (! header.valid)
			return bit_offset;
		bit_offset= typeField.read(data,
				bit_offset);
		if (! typeField.valid)
			return bit_offset;
		bit_offset= lengthField.read(data,
				bit_offset);
		if (! lengthField.valid)
			return bit_offset;

		// Check once whether a leading marker follows.
		if (!leadingSeen)
		{
			// With no data left after the length field there is nothing to peek at, so the record
			// ends here and the leading check stays pending.
			if (bit_offset >= data.length)
				return bit_offset;
			// Only peeks; the offset advances when the marker itself is read below.
			readLeadingMarker(data, bit_offset);
		}
		if (leadingMarker.isPresent())
			bit_offset= leadingMarker.read(data,
					bit_offset);

		bit_offset= body.read(data,bit_offset);
		if (! body.valid)
			return bit_offset;
		
		// A trailing marker can only follow if data remains.
		if (bit_offset < data.length) {
			// The presence check runs once per decoder, so later reads reuse the first answer.
			if (!trailingSeen)
				readTrailingMarker(data, bit_offset);
			if (trailingMarker.isPresent())
				bit_offset= trailingMarker.read(data,
						bit_offset);
		}
		// readTrailer runs whether or not a trailing marker was found.
		bit_offset= readTrailer(data, bit_offset);
		return bit_offset;
	}

	/**
	 * Check and read in the leading marker.
	 */
	protected void readLeadingMarker(
		byte[] data, int next_byte)
	{
		if (peekByte(data,next_byte) == 0xA1)
			leadingMarker.setPresent(true);
		else
			leadingMarker.setPresent(false);
		// Set after the peek, so this result sticks for every later read on this decoder.
		leadingSeen= true;
	}

	/**
	 * Check and read in the trailing marker.
	 */
	protected void readTrailingMarker(
		byte[] data, int next_byte)
	{
		if (peekByte(data,next_byte) 
				== 0xA2)
			trailingMarker.setPresent(true);
		else
			trailingMarker.setPresent(false);
		trailingSeen= true;
	}
}
