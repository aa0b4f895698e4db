package CalreTro;

enum AuthState {
    SentScramble, AuthSwitch, Authenticated, Failed
}
