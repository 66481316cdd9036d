// Stand-in for mp4coder (me.zuichu.mp4coder), a repackaged mp4parser that no registry serves. It
// hands on to the served org.mp4parser (muxer/isoparser 1.9.56).
package me.zuichu.mp4coder.muxer.tracks.h264;

import org.mp4parser.muxer.DataSource;

import java.io.IOException;

public class H264TrackImpl extends org.mp4parser.muxer.tracks.h264.H264TrackImpl {

    public H264TrackImpl(DataSource dataSource) throws IOException {
        super(dataSource);
    }
}
