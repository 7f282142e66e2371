package pl.aprilapps.easyphotopicker;

/**
 * Stand-in for the EasyImage (easyphotopicker) library: the callback base class the app extends.
 */
public abstract class DefaultCallback implements EasyImage.Callbacks {
}
