package CalreTro;

class DefaultRandomGenerator extends RandomGenerator {
}
