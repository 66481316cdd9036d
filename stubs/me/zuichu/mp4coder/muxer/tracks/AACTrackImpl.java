// Stand-in for mp4coder (me.zuichu.mp4coder), a repackaged mp4parser that no registry serves. It
// hands on to the served org.mp4parser (muxer/isoparser 1.9.56).
package me.zuichu.mp4coder.muxer.tracks;

import org.mp4parser.muxer.DataSource;

import java.io.IOException;

public class AACTrackImpl extends org.mp4parser.muxer.tracks.AACTrackImpl {

    public AACTrackImpl(DataSource dataSource) throws IOException {
        super(dataSource);
    }
}
