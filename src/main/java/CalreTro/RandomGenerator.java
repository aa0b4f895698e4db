package CalreTro;

abstract class RandomGenerator {
}
