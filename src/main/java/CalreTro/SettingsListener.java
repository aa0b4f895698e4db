package CalreTro;

public interface SettingsListener extends SettingsEvents {
}
