package com.alteto;

/**
 * Layout and level data of a banner video (HodoCmd's openVideoBanner command), handed to
 * SVideoActivity.
 */
public class Sdata {
	public String path;
	public String x;
	public String y;
	public int width;
	public int height;
	public int nowLevel;
	public int nextLevel;
	public String video_type;
	public String action_type;
}
