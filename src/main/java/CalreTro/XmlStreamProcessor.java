/*
 * Streams XML through the inherited parser and writes each event's raw text back out, echoing the
 * document. processPending picks one input source per call: a stream with bytes available,
 * transfer input events, a file named in inputQueue or stringQueue, or text in outputBuffer. Each
 * chunk goes to processChars, and a final empty chunk with done set ends the document. Every
 * callback passes through emitEvent, dispatchEvent and handleEvent to writeOutput. Separately,
 * writeToFile can copy raw input to a named file.
 */
package CalreTro;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

class XmlStreamProcessor extends XmlParserBase {

    /**
     * When non-empty, processPending parses the file at this path. writeToFile also copies
     * incoming text there in preference to stringQueue.
     */
    private TextBuffer inputQueue = new TextBuffer();

    /**
     * Set by addPendingString. processPending parses it as a file path, and writeToFile uses it as
     * the copy target when inputQueue is empty.
     */
    private TextBuffer stringQueue = new TextBuffer();

    private TextBuffer outputFileQueue = new TextBuffer();

    /**
     * writeToFile appends copied input here when no file name is set. processPending parses its
     * contents as the last fallback.
     */
    private TextBuffer outputBuffer = new TextBuffer();

    /**
     * Collects emitted text when there is no output stream and no output file. It also collects
     * alongside them when storeOutput is set.
     */
    private TextBuffer elementBuffer = new TextBuffer();

    /**
     * Passed to the listener with each output and on completion; reset sets it to -1.
     */
    private int messageId;

    /**
     * While false, writeOutput writes nothing and only notifies the listener; reset sets it to
     * true.
     */
    private boolean ready;

    private boolean storeOutput;

    /**
     * Lets writeToFile copy input even when inputQueue is empty.
     */
    private boolean writeEnabled;

    /**
     * When false, writeOutput refuses to open an output file that already exists.
     */
    private boolean overwrite;

    /**
     * Characters fed to the parser for the current document. Zero marks the document start, where
     * a byte order mark is dropped; closeCurrentFile resets it.
     */
    private long charCount;

    private XmlOutputListener listener;

    protected InputStream inputStream = null;

    protected OutputStream outputStream = null;

    /**
     * Stream for the file named in outputFileQueue; opened on the first write and closed by
     * closeCurrentFile.
     */
    private OutputStream fileOutput = null;

    /**
     * Stream that copies raw input to the file chosen in writeToFile; closed when the input
     * completes, when a write fails, or at the end of parseStream.
     */
    private OutputStream currentFileOutput = null;

    /**
     * reset applies the default settings; a ComponentException from it is ignored.
     */
    public XmlStreamProcessor(Object owner, Object parent) {
        super(owner, parent);
        try {
            reset();
        }
        catch (ComponentException e) {
        }
    }

    public void setInputStream(InputStream is) throws ComponentException {
        inputStream = is;
    }

    /**
     * Reads the stream in 4096-character chunks decoded with the parser's encoding. Each chunk is
     * copied by writeToFile before it is parsed. At end of stream, a completing copy and an empty
     * done chunk finish the document. An IOException becomes ComponentException 305.
     */
    private void parseStream(InputStream is) {
        try {
            InputStreamReader reader = new InputStreamReader(is, getEncoding());
            char[] buffer = new char[4096];
            for (int len = 0; (len = reader.read(buffer, 0, buffer.length)) > 0;) {
                writeToFile(new String(buffer, 0, len), false);
                processChars(buffer, len, false);
            }
            writeToFile("", true);
            processChars(buffer, 0, true);
        }
        catch (IOException e) {
            throw new ComponentException(e, 305, ComponentException.messageOf(e));
        }
        finally {
            // Both file streams are closed whatever happened. closeCurrentFile also resets
            // charCount for the next document.
            if (currentFileOutput != null) {
                try {
                    currentFileOutput.close();
                }
                catch (Exception ex) {
                }
                currentFileOutput = null;
            }
            closeCurrentFile();
        }
    }

    public String getOutputBuffer() {
        return outputBuffer.get();
    }

    public boolean isOverwrite() {
        return overwrite;
    }

    public void addPendingString(String s) {
        stringQueue.set(s);
    }

    public void addBufferedInput(String s) {
        outputBuffer.set(s);
    }

    public void addElementString(String s) {
        elementBuffer.set(s);
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setStoreOutput(boolean storeOutput) {
        this.storeOutput = storeOutput;
    }

    public void setWriteEnabled(boolean enabled) {
        writeEnabled = enabled;
    }

    public void setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
    }

    public void setListener(XmlOutputListener listener) {
        this.listener = listener;
    }

    /**
     * Handles caller-supplied text like stream input: it is copied first, then parsed. done also
     * finishes the document and closes the copy file.
     */
    public void writeText(String text, boolean done) {
        writeToFile(text, done);
        writeChars(text, lengthOf(text), done);
    }

    /**
     * Only one source is handled per call. The stream is used only when available() reports bytes;
     * if that call fails or reports zero, the other sources are tried.
     */
    public void processPending() {
        if (inputStream != null) {
            int available = -1;
            try {
                available = inputStream.available();
            }
            catch (IOException ex2) {
            }
            if (available > 0) {
                parseStream(inputStream);
                return;
            }
        }
        DataTransfer transfer = getTransfer();
        // Transfer input is drained only while it is not marked complete. drainReader then marks
        // it complete, so this branch is not taken again.
        if (transfer != null && transfer.hasInput() && !transfer.isInputComplete()) {
            drainReader();
        }
        else if (inputQueue.length() > 0) {
            parseFile(inputQueue.get());
        }
        else if (stringQueue.length() > 0) {
            parseFile(stringQueue.get());
        }
        else if (outputBuffer.length() > 0) {
            // Buffered text is parsed as a whole document in one call.
            writeChars(outputBuffer.get(), outputBuffer.length(), true);
        }
    }

    @Override
    public void reset() {
        super.reset();
        setValidate(true);
        setBuildDom(true);
        setPreserveWhitespace(false);
        setSendEvents(true);
        messageId = -1;
        ready = true;
        storeOutput = false;
        charCount = 0L;
        listener = null;
        currentContext = null;
    }

    private void writeChars(String buffer, int size, boolean done) {
        processChars(buffer.toCharArray(), size, done);
    }

    /**
     * Reads the file in 10000-character chunks, calling doEvents between them, then sends an empty
     * done chunk. Unlike parseStream, it does not copy input through writeToFile. Read failures
     * become ComponentException 303, and the reader is closed in every case.
     */
    private void parseFile(String filePath) throws ComponentException {
        BufferedReader reader = null;
        try {
            reader = ReaderFactory.createReader(new BufferedInputStream(new FileInputStream(filePath)), getEncoding());
            char[] buffer = new char[10000];
            for (int len = 0; (len = reader.read(buffer, 0, buffer.length)) > 0;) {
                processChars(buffer, len, false);
                doEvents();
            }
            processChars(buffer, 0, true);
        }
        catch (IOException ex5) {
            throw new ComponentException(ex5, 303, "Could not parse XML file: " + ComponentException.messageOf(ex5));
        }
        finally {
            if (reader != null) {
                try {
                    reader.close();
                }
                catch (IOException ex6) {
                }
            }
        }
    }

    /**
     * Fires the transfer event with the input data cleared, then copies and parses whatever data
     * the handler set. The loop stops once the handler sets flags[0], and the data from that last
     * call is still processed. An empty done chunk then ends the document.
     */
    private void drainReader() {
        DataTransfer transfer = getTransfer();
        if (transfer == null) {
            return;
        }
        boolean[] flags = new boolean[2];
        flags[0] = false;
        while (!flags[0]) {
            transfer.setInputData("");
            transfer.fireEvent(-1, 1, flags);
            String data = transfer.getInputData();
            writeToFile(data, false);
            writeChars(data, lengthOf(data), false);
        }
        transfer.setInputComplete(true);
        writeToFile("", true);
        writeChars("", 0, true);
    }

    /**
     * Copies text only when writing is enabled or inputQueue names a file. With a file name, the
     * file is opened on first use and each chunk is written and flushed; complete closes it. A
     * failure closes the stream and raises ComponentException 607 naming the file. With no name,
     * the text is appended to outputBuffer.
     */
    private void writeToFile(String s, boolean complete) {
        if (writeEnabled || inputQueue.length() > 0) {
            String fileName = ((inputQueue.length() > 0) ? inputQueue.get() : stringQueue.get());
            if (lengthOf(fileName) > 0) {
                try {
                    if (currentFileOutput == null) {
                        currentFileOutput = new FileOutputStream(fileName);
                    }
                    currentFileOutput.write(TextEncoding.toBytes(s));
                    currentFileOutput.flush();
                    if (complete && currentFileOutput != null) {
                        try {
                            currentFileOutput.close();
                        }
                        catch (Exception ex) {
                        }
                        currentFileOutput = null;
                    }
                }
                catch (Exception ex2) {
                    try {
                        currentFileOutput.close();
                    }
                    catch (Exception ex3) {
                    }
                    currentFileOutput = null;
                    throw new ComponentException(607, formatMessage("Failed to write XML to file \"{0}\": {1}.", fileName, ComponentException.messageOf(ex2)));
                }
            }
            else {
                outputBuffer.append(s);
            }
        }
    }

    @Override
    public void onCharacters(String text) {
        // Each callback passes the construct's raw text with an event id: 0 characters, 1 start
        // element, 2 end element, 3 comment, 4 ignorable whitespace, 5 special section, 6
        // processing instruction, 7 meta.
        emitEvent(0, getRawText(), text, null, null);
    }

    @Override
    public void onStartPrefixMapping(String prefix, String namespace) {
    }

    @Override
    public void onEndPrefixMapping(String prefix) {
    }

    @Override
    public void onIgnorableWhitespace(String text) {
        emitEvent(4, getRawText(), text, null, null);
    }

    @Override
    public void onEvalEntity(String entity, StringBuffer value) {
    }

    @Override
    public void onStartElement(String namespace, String localName, String qName, boolean empty) {
        emitEvent(1, getRawText(), namespace, localName, qName);
    }

    @Override
    public void onEndElement(String namespace, String localName, String qName, boolean empty) {
        emitEvent(2, getRawText(), namespace, localName, qName);
    }

    @Override
    public void onSpecialSection(String section) {
        emitEvent(5, getRawText(), section, null, null);
    }

    @Override
    public void onComment(String text) {
        emitEvent(3, getRawText(), text, null, null);
    }

    @Override
    public void onProcessingInstruction(String target, String data) {
        emitEvent(6, getRawText(), target, data, null);
    }

    @Override
    public void onMeta(String text) {
        emitEvent(7, getRawText(), text, null, null);
    }

    @Override
    public void onError(int code, String message) {
    }

    /**
     * By default only the raw text reaches writeOutput and the other arguments are dropped. A
     * subclass can override any step of this chain to intercept events.
     */
    protected void emitEvent(int id, String data, String a, String b, String c) {
        dispatchEvent(id, data, a, b, c);
    }

    protected void dispatchEvent(int id, String data, String a, String b, String c) {
        handleEvent(id, data);
    }

    protected void processChars(char[] output, int length, boolean done) {
        int offset = 0;
        // Skip a byte order mark at the very start of the document
        if (charCount == 0L && length > 0 && output[0] == '\ufeff') {
            ++offset;
            --length;
        }
        // Example: a first chunk of 5 characters that starts with U+FEFF is parsed from offset 1
        // with length 4, and charCount becomes 4.
        charCount += length;
        parseChars(output, offset, length);
        if (done) {
            finishDocument();
        }
    }

    protected void handleEvent(int type, String data) {
        writeOutput(data);
    }

    /**
     * Ends parsing and closes the output file. If the transfer output is still open, it fires one
     * final output event with empty data and flags[0] set, then marks the output closed so this
     * happens once. The listener then receives onComplete.
     */
    protected void finishDocument() {
        super.endParsing();
        closeCurrentFile();
        DataTransfer transfer = getTransfer();
        if (transfer != null && transfer.hasOutput() && transfer.isOutputOpen()) {
            boolean[] flags = new boolean[2];
            flags[0] = true;
            transfer.setOutputData("");
            transfer.fireEvent(-1, 2, flags);
            transfer.setOutputOpen(false);
        }
        if (listener != null) {
            listener.onComplete(messageId);
        }
    }

    /**
     * Closes only the output file and ignores close errors. It resets charCount so the next chunk
     * counts as a document start.
     */
    protected void closeCurrentFile() {
        if (fileOutput != null) {
            try {
                fileOutput.close();
            }
            catch (Exception ex) {
            }
            fileOutput = null;
        }
        charCount = 0L;
    }

    /**
     * With an output stream set, text goes only to that stream, and also to elementBuffer when
     * storeOutput is set. Otherwise it goes to any open transfer output, then to the output file
     * or, when no file is named, to elementBuffer.
     */
    protected void writeOutput(String text) {
        if (ready) {
            if (outputStream != null) {
                try {
                    outputStream.write(TextEncoding.toBytes(text));
                    outputStream.flush();
                }
                catch (Exception ex) {
                    throw new ComponentException(607, formatSimple("Failed to write XML to output stream \"{0}\".", ComponentException.messageOf(ex)));
                }
                if (storeOutput) {
                    elementBuffer.append(text);
                }
                if (listener != null) {
                    listener.onOutput(messageId, text);
                }
                return;
            }
            DataTransfer transfer = getTransfer();
            if (transfer != null && transfer.hasOutput() && transfer.isOutputOpen()) {
                boolean[] flags = new boolean[2];
                flags[0] = false;
                transfer.setOutputData(text);
                transfer.fireEvent(-1, 2, flags);
            }
            if (outputFileQueue.length() > 0) {
                // The existence check applies only before the file is opened. Later writes go to
                // the stream that is already open.
                if (fileOutput == null && !isOverwrite() && new File(outputFileQueue.get()).exists()) {
                    throw new ComponentException(111, "OutputFile already exists and Overwrite is False.");
                }
                try {
                    if (fileOutput == null) {
                        fileOutput = new FileOutputStream(outputFileQueue.get());
                    }
                    fileOutput.write(TextEncoding.toBytes(text));
                    fileOutput.flush();
                }
                catch (Exception ex2) {
                    // A failed write closes the file, which also resets charCount, and raises
                    // ComponentException 607.
                    closeCurrentFile();
                    throw new ComponentException(607, formatMessage("Failed to write XML to file \"{0}\": {1}.", outputFileQueue.get(), ComponentException.messageOf(ex2)));
                }
                if (storeOutput) {
                    elementBuffer.append(text);
                }
            }
            else {
                elementBuffer.append(text);
            }
        }
        // Reached on every path that does not use an output stream, including when ready is false.
        // The listener therefore also hears about text that was not written.
        if (listener != null) {
            listener.onOutput(messageId, text);
        }
    }
}
