package CalreTro;

class Md5Sha1Hash extends HashAlgorithm {
}
