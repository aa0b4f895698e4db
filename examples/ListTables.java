import CalreTro.EnvironmentSchema;

public class ListTables {

    public static void main(String[] args) throws Exception {
        for (String[] row : EnvironmentSchema.forPingOne().getRows()) {
            String title = "", readPaths = "";
            for (int i = 1; i + 1 < row.length; i += 2) {
                if (row[i].equals("title")) title = row[i + 1];
                if (row[i].equals("other:readPaths")) readPaths = row[i + 1];
            }
            System.out.println(row[0] + "\t" + title + "\t" + readPaths);
        }
    }
}
