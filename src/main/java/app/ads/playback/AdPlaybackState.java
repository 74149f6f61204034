/*
 * Holds a list of ad groups and gives it value semantics: equals, hashCode and toString all walk
 * the adGroups array, and AdGroup supplies the per-group comparison that Arrays.equals and
 * Arrays.hashCode rely on. The single constructor sets every field except adGroups to a fixed
 * value, so two instances can differ only in their groups. EMPTY has no groups, and
 * PLACEHOLDER_GROUP is built once in the class's static block, starting from an empty AdGroup.
 */
package app.ads.playback;

import app.core.AdRequestMapper;
import app.util.Assertions;
import app.util.Util;

import android.net.Uri;

import java.util.Arrays;

@Deprecated
public final class AdPlaybackState {

    /**
     * Shared instance with zero groups, so adGroupCount is 0 and toString gives
     * "AdPlaybackState(adsId=null, adResumePositionUs=0, adGroups=[])".
     */
    public static final AdPlaybackState EMPTY = new AdPlaybackState(new AdGroup[0]);
    public static final AdGroup PLACEHOLDER_GROUP;

    public final long adResumePositionUs;
    public final long contentDurationUs;
    public final AdGroup[] adGroups;
    public final int adGroupCount;
    /**
     * Fixed at null by its initializer, so equals and hashCode always compare and hash null here.
     */
    public final Object adsId = null;
    public final int removedAdGroupCount;

    /**
     * Stores the caller's array itself, so later writes into that array show through adGroups.
     * adGroupCount is taken from the array's length at construction.
     */
    public AdPlaybackState(AdGroup[] adGroups) {
        this.adResumePositionUs = 0L;
        this.contentDurationUs = -9223372036854775807L;
        this.adGroupCount = adGroups.length;
        this.adGroups = adGroups;
        this.removedAdGroupCount = 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AdPlaybackState.class != obj.getClass()) {
            return false;
        }
        AdPlaybackState other = (AdPlaybackState) obj;
        // Arrays.equals compares the groups pairwise with AdGroup.equals, so two states built from
        // distinct but equal group arrays are equal.
        return Util.areEqual(adsId, other.adsId)
                && adGroupCount == other.adGroupCount
                && adResumePositionUs == other.adResumePositionUs
                && contentDurationUs == other.contentDurationUs
                && removedAdGroupCount == other.removedAdGroupCount
                && Arrays.equals(adGroups, other.adGroups);
    }

    @Override
    public int hashCode() {
        int result = adGroupCount;
        result = 31 * result + ((adsId == null) ? 0 : adsId.hashCode());
        // Each long is cast straight to int, which keeps only its low 32 bits. Equal states still
        // hash alike, because every field used here is also compared in equals.
        result = 31 * result + (int) adResumePositionUs;
        result = 31 * result + (int) contentDurationUs;
        result = 31 * result + removedAdGroupCount;
        result = 31 * result + Arrays.hashCode(adGroups);
        return result;
    }

    @Override
    public String toString() {
        // Example: one group at timeUs 0 holding one ad with state 1 and duration 5 gives
        // "AdPlaybackState(adsId=null, adResumePositionUs=0, adGroups=[adGroup(timeUs=0,
        // ads=[ad(state=R, durationUs=5)])])". contentDurationUs is not printed.
        StringBuilder adGroupsStringBuilder = new StringBuilder();
        adGroupsStringBuilder.append("AdPlaybackState(adsId=").append(adsId)
                .append(", adResumePositionUs=").append(adResumePositionUs)
                .append(", adGroups=[");
        for (int i = 0; i < adGroups.length; i++) {
            adGroupsStringBuilder.append("adGroup(timeUs=").append(adGroups[i].timeUs).append(", ads=[");
            for (int j = 0; j < adGroups[i].states.length; j++) {
                adGroupsStringBuilder.append("ad(state=");
                // Maps state codes 0, 1, 2, 3 and 4 to '_', 'R', 'S', 'P' and '!', and any other
                // code to '?'.
                switch (adGroups[i].states[j]) {
                    case 0:
                        adGroupsStringBuilder.append('_');
                        break;
                    case 4:
                        adGroupsStringBuilder.append('!');
                        break;
                    case 1:
                        adGroupsStringBuilder.append('R');
                        break;
                    case 3:
                        adGroupsStringBuilder.append('P');
                        break;
                    case 2:
                        adGroupsStringBuilder.append('S');
                        break;
                    default:
                        adGroupsStringBuilder.append('?');
                        break;
                }
                // Indexes durationsUs with the same j as states, so each group needs at least as
                // many durations as states; the AdGroup constructor checks only states against
                // uris.
                adGroupsStringBuilder.append(", durationUs=").append(adGroups[i].durationsUs[j]).append(')');
                if (j < adGroups[i].states.length - 1) {
                    adGroupsStringBuilder.append(", ");
                }
            }
            adGroupsStringBuilder.append("])");
            if (i < adGroups.length - 1) {
                adGroupsStringBuilder.append(", ");
            }
        }
        adGroupsStringBuilder.append("])");
        return adGroupsStringBuilder.toString();
    }

    public static final class AdGroup {
        public final long contentDurationUs;
        public final long timeUs;
        public final int index;
        public final int adCount;
        public final int[] states;
        public final Uri[] uris;
        public final long[] durationsUs;
        public final boolean isPlaceholder;

        static {
            Util.toKey(0);
            Util.toKey(1);
            Util.toKey(2);
            Util.toKey(3);
            Util.toKey(4);
            Util.toKey(5);
            Util.toKey(6);
            Util.toKey(7);
            // Reading the instance triggers its class initialization.
            AdRequestMapper mapper = AdRequestMapper.instance;
        }

        public AdGroup(long timeUs, int index, int adCount, int[] states, Uri[] uris, long[] durationsUs, long contentDurationUs, boolean isPlaceholder) {
            // Requires states and uris to have equal lengths; durationsUs is not checked against
            // them. All three arrays are stored as given, not copied.
            Assertions.checkArgument(states.length == uris.length);
            this.timeUs = timeUs;
            this.index = index;
            this.adCount = adCount;
            this.states = states;
            this.uris = uris;
            this.durationsUs = durationsUs;
            this.contentDurationUs = contentDurationUs;
            this.isPlaceholder = isPlaceholder;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || AdGroup.class != obj.getClass()) {
                return false;
            }
            AdGroup other = (AdGroup) obj;
            return timeUs == other.timeUs
                    && index == other.index
                    && adCount == other.adCount
                    && Arrays.equals(uris, other.uris)
                    && Arrays.equals(states, other.states)
                    && Arrays.equals(durationsUs, other.durationsUs)
                    && contentDurationUs == other.contentDurationUs
                    && isPlaceholder == other.isPlaceholder;
        }

        @Override
        public int hashCode() {
            // Folds each long into an int by XOR-ing its high and low halves, and hashes every
            // field that equals compares, keeping the two consistent.
            int result = index;
            result = 31 * result + adCount;
            result = 31 * result + (int) (timeUs ^ (timeUs >>> 32));
            result = 31 * result + Arrays.hashCode(uris);
            result = 31 * result + Arrays.hashCode(states);
            result = 31 * result + Arrays.hashCode(durationsUs);
            result = 31 * result + (int) (contentDurationUs ^ (contentDurationUs >>> 32));
            result = 31 * result + (isPlaceholder ? 1 : 0);
            return result;
        }
    }

    static {
        AdGroup group = new AdGroup(0L, -1, -1,
                new int[0], new Uri[0], new long[0], 0L, false);
        int[] states = group.states;
        int stateCount = states.length;
        // stateCount is 0 here, so Math.max(0, 0) is 0: the copy is empty and the fill covers an
        // empty range. The same holds for the durations and the zero-length URI copy below.
        int newStateCount = Math.max(0, stateCount);
        int[] newStates = Arrays.copyOf(states, newStateCount);
        Arrays.fill(newStates, stateCount, newStateCount, 0);
        long[] durations = group.durationsUs;
        int durationCount = durations.length;
        int newDurationCount = Math.max(0, durationCount);
        long[] newDurations = Arrays.copyOf(durations, newDurationCount);
        Arrays.fill(newDurations, durationCount, newDurationCount, -9223372036854775807L);
        Uri[] newUris = Arrays.copyOf(group.uris, 0);
        // The result has time 0, ad count -1, content duration 0, isPlaceholder false and empty
        // arrays, but index 0 instead of -1.
        PLACEHOLDER_GROUP = new AdGroup(group.timeUs, 0, group.adCount, newStates, newUris, newDurations,
                group.contentDurationUs, group.isPlaceholder);
        Util.toKey(1);
        Util.toKey(2);
        Util.toKey(3);
        Util.toKey(4);
    }
}
