package CalreTro;

public interface cva {
}
