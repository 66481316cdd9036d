// Stand-in for mp4coder (me.zuichu.mp4coder), a repackaged mp4parser that no registry serves. It
// hands on to the served org.mp4parser (muxer/isoparser 1.9.56).
package me.zuichu.mp4coder.muxer;

public class Movie extends org.mp4parser.muxer.Movie {

    public Movie() {
    }
}
