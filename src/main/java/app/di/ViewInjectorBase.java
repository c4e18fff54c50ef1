package app.di;

import lg.a_2;

/**
 * Declares no members of its own and only combines the listed interfaces.
 */
public abstract class ViewInjectorBase implements eg.c_2, hg.c_2.d_2, a_2 {
}
