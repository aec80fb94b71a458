package com.velvatra.videodownloader;

/**
 * Represents a single quality variant from an HLS master playlist.
 */
public class HlsQualityOption {
    public String label;        // e.g., "720p", "1080p", "480p"
    public String videoUrl;     // URL to the media playlist for this quality
    public int bandwidth;       // Peak bandwidth in bits/sec
    public int avgBandwidth;    // Average bandwidth
    public String bandwidthLabel; // e.g., "~5 Mbps"
    public String size;
    public String audioUrl;
    public String audioGroup;

    public HlsQualityOption(String label, String videoUrl, int bandwidth, int avgBandwidth) {
        this.label = label;
        this.videoUrl = videoUrl;
        this.bandwidth = bandwidth;
        this.avgBandwidth = avgBandwidth;
        // Integer division rounds down: 5,800,000 gives "~5 Mbps" and 800,000 gives "~0 Mbps". It
        // is computed once here, so a later change to bandwidth leaves the label stale.
        this.bandwidthLabel = bandwidth > 0 ? "~" + (bandwidth / 1_000_000) + " Mbps" : "";
    }

    public String getAudioUrl() { return audioUrl; }
    public void setAudioUrl(String audioUrl) { this.audioUrl = audioUrl; }
}
