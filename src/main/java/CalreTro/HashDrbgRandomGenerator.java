package CalreTro;

class HashDrbgRandomGenerator extends RandomGenerator {
}
