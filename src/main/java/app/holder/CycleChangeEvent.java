package app.holder;

/**
 * Posted (sticky) by the settings screen when a new default cycle length is stored; the
 * calculators then move their seek bars to it.
 */
public class CycleChangeEvent {
}
