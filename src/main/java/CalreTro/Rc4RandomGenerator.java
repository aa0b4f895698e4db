package CalreTro;

class Rc4RandomGenerator extends RandomGenerator {
}
