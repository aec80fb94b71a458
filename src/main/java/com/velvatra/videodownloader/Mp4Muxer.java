/*
 * Combines the first video track of one file with the first audio track of another into a new
 * MPEG-4 file. The single static method opens one extractor per input and registers each chosen
 * track's format with the muxer before starting it. It then copies every video sample, followed by
 * every audio sample, through one reused direct buffer, keeping each sample's timestamp and flags.
 * A missing track or any exception yields false; the exception path also deletes the output, and a
 * finally block releases all three objects.
 */
package com.velvatra.videodownloader;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Muxes a video-only MP4 file and an audio-only MP4 file into a single MP4 file
 * using Android's MediaExtractor + MediaMuxer APIs.
 */
public class Mp4Muxer {

    private static final String TAG = "DM_DEBUG";
    /**
     * One buffer of this size is reused for every sample of both tracks, so it must hold the
     * largest single sample.
     */
    private static final int BUFFER_SIZE = 1024 * 1024; // 1 MB

    /**
     * Returns true only when both tracks were copied, the muxer stopped and the output exceeds
     * 1000 bytes; otherwise false.
     */
    public static boolean mux(File videoFile, File audioFile, File outputFile) {
        MediaExtractor videoExtractor = null;
        MediaExtractor audioExtractor = null;
        MediaMuxer muxer = null;

        try {
            Log.d(TAG, "Mp4Muxer (MediaMuxer): video=" + videoFile.length()
                    + " audio=" + audioFile.length());
            if (outputFile.exists()) {
                outputFile.delete();
            }

            // Create muxer
            muxer = new MediaMuxer(outputFile.getAbsolutePath(),
                    MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

            // ---- Video track ----
            videoExtractor = new MediaExtractor();
            videoExtractor.setDataSource(videoFile.getAbsolutePath());
            int videoTrackIdx = -1;
            int videoMuxTrack = -1;
            // Only the first track whose MIME type starts with "video/" is used; any further
            // tracks in the file are ignored.
            for (int i = 0; i < videoExtractor.getTrackCount(); i++) {
                MediaFormat fmt = videoExtractor.getTrackFormat(i);
                String mime = fmt.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/")) {
                    videoTrackIdx = i;
                    videoMuxTrack = muxer.addTrack(fmt);
                    Log.d(TAG, "Video track: " + mime + " → muxer track " + videoMuxTrack);
                    break;
                }
            }
            // Returning here leaves the muxer unstarted; the finally block still releases whatever
            // was created.
            if (videoTrackIdx == -1) {
                Log.e(TAG, "No video track found in video file");
                return false;
            }

            // ---- Audio track ----
            audioExtractor = new MediaExtractor();
            audioExtractor.setDataSource(audioFile.getAbsolutePath());
            int audioTrackIdx = -1;
            int audioMuxTrack = -1;
            for (int i = 0; i < audioExtractor.getTrackCount(); i++) {
                MediaFormat fmt = audioExtractor.getTrackFormat(i);
                String mime = fmt.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    audioTrackIdx = i;
                    audioMuxTrack = muxer.addTrack(fmt);
                    Log.d(TAG, "Audio track: " + mime + " → muxer track " + audioMuxTrack);
                    break;
                }
            }
            if (audioTrackIdx == -1) {
                Log.e(TAG, "No audio track found in audio file");
                return false;
            }

            // Start muxer
            muxer.start();

            ByteBuffer buf = ByteBuffer.allocateDirect(BUFFER_SIZE);
            MediaCodec.BufferInfo bufInfo = new MediaCodec.BufferInfo();

            // ---- Write video samples ----
            videoExtractor.selectTrack(videoTrackIdx);
            // Rewinds to the beginning so copying starts at the first sample.
            videoExtractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            long videoSampleCount = 0;
            while (true) {
                buf.clear();
                int size = videoExtractor.readSampleData(buf, 0);
                // readSampleData returns a negative size once the selected track has no more
                // samples, which ends the loop.
                if (size < 0) break;
                bufInfo.offset = 0;
                bufInfo.size = size;
                bufInfo.presentationTimeUs = videoExtractor.getSampleTime();
                // Keep the extractor's sample flags (SYNC_FRAME, etc.)
                bufInfo.flags = videoExtractor.getSampleFlags();
                // The sample occupies bytes 0 to size of the buffer, matching the offset and size
                // set above.
                muxer.writeSampleData(videoMuxTrack, buf, bufInfo);
                videoExtractor.advance();
                videoSampleCount++;
            }
            Log.d(TAG, "Video samples written: " + videoSampleCount);

            // ---- Write audio samples ----
            audioExtractor.selectTrack(audioTrackIdx);
            audioExtractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            long audioSampleCount = 0;
            while (true) {
                buf.clear();
                int size = audioExtractor.readSampleData(buf, 0);
                if (size < 0) break;
                bufInfo.offset = 0;
                bufInfo.size = size;
                bufInfo.presentationTimeUs = audioExtractor.getSampleTime();
                bufInfo.flags = audioExtractor.getSampleFlags();
                muxer.writeSampleData(audioMuxTrack, buf, bufInfo);
                audioExtractor.advance();
                audioSampleCount++;
            }
            Log.d(TAG, "Audio samples written: " + audioSampleCount);

            // stop finalizes the container, so the output length checked next reflects the
            // finished file.
            muxer.stop();
            Log.d(TAG, "Mux complete. Output size: " + outputFile.length());
            // For example, an 800-byte result returns false, but the file is not deleted on this
            // path.
            return outputFile.length() > 1000;

        } catch (Exception e) {
            Log.e(TAG, "Mp4Muxer error: " + e.getMessage(), e);
            // Removes any partially written output so a failed run leaves no file behind.
            if (outputFile.exists()) outputFile.delete();
            return false;
        } finally {
            // Each release sits in its own try so a failure in one still lets the others run.
            try { if (videoExtractor != null) videoExtractor.release(); } catch (Exception ignored) {}
            try { if (audioExtractor != null) audioExtractor.release(); } catch (Exception ignored) {}
            try { if (muxer != null) muxer.release(); } catch (Exception ignored) {}
        }
    }
}
