package CalreTro;

final class UpdateCounter {

    private UpdateCounter() {}

    static void setAffectedRows(OperationContext context, int count) {
        context.set("AffectedRows", String.valueOf(count));
    }
}
