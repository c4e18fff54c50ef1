package app.di;

import ig.b_2;

import lg.a_2;

/**
 * Declares no members. Implementers must still provide injectApplication from ApplicationInjector.
 */
public abstract class ServiceInjectorBase implements ApplicationInjector, b_2.b_3, a_2 {
}
