// Stand-in for mp4coder (me.zuichu.mp4coder), a repackaged mp4parser that no registry serves. It
// hands on to the served org.mp4parser (muxer/isoparser 1.9.56).
package me.zuichu.mp4coder.muxer.builder;

import org.mp4parser.Box;
import org.mp4parser.muxer.Movie;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;
import java.util.List;

import me.zuichu.mp4coder.Container;

public class DefaultMp4Builder extends org.mp4parser.muxer.builder.DefaultMp4Builder {

    @Override
    public Container build(Movie movie) {
        final org.mp4parser.Container built = super.build(movie);
        return new Container() {
            @Override
            public List<Box> getBoxes() {
                return built.getBoxes();
            }

            @Override
            public void setBoxes(List<? extends Box> boxes) {
                built.setBoxes(boxes);
            }

            @Override
            public <T extends Box> List<T> getBoxes(Class<T> clazz) {
                return built.getBoxes(clazz);
            }

            @Override
            public <T extends Box> List<T> getBoxes(Class<T> clazz, boolean recursive) {
                return built.getBoxes(clazz, recursive);
            }

            @Override
            public void writeContainer(WritableByteChannel channel) throws IOException {
                built.writeContainer(channel);
            }
        };
    }
}
