package CalreTro;

final class Database {

    final String name;

    Database(String name) {
        this.name = name;
    }
}
