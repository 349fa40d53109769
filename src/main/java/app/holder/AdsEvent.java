package app.holder;

/**
 * Posted (sticky) by the settings screen once the user has turned ads off; MainActivity then
 * removes its banner.
 */
public class AdsEvent {
}
