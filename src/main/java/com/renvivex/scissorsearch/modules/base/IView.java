/*
 * Empty marker interface; BookmateContract's view interface extends it.
 */
package com.renvivex.scissorsearch.modules.base;

public interface IView {
}
