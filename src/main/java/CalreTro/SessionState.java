package CalreTro;

enum SessionState {
    Busy, Idle
}
