/*
 * Abstract root for token kinds, with the concrete kinds nested as subclasses. Only PositionedKind
 * carries data: a line and column that start at -1 and a location that starts as null until set.
 * KeywordKind and SymbolKind extend BaseKind, so an instanceof BaseKind test matches both.
 */
package CalreTro;

public abstract class Token {

	public static class PositionedKind extends Token {
		public int line = -1;
		public int column = -1;
		public SourceLocation location = null;
	}

	public static class BaseKind extends Token {
	}

	public static class FlagKind extends Token {
	}

	public static class KeywordKind extends BaseKind {
	}

	public static class SymbolKind extends BaseKind {
	}

	public static class PlainKind extends Token {
	}
	
}
