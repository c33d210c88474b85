/*
 * Single-method callback that receives a path string through onca.
 */
package com.alteto.listener;

public interface ICaputure {

	public void onca(String paht);
}
