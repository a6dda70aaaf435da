/*
 * The fields are private, with neither setters nor constructors taking them, so only reflective
 * deserialisation of the engine's JSON fills them. Callers read down through getResult to each
 * Word's Span and Scores.
 */
package com.zalravia.common.bean;

import java.util.List;

/**
 * A scored reading as the scoring engine reports it (JSON): the sentence scores and each word's
 * time span and scores; audioUrl is where the recording is.
 */
public class SentenceResult {
    /**
     * Null when the JSON has no result object.
     */
    private Result result;
    private String audioUrl;

    public Result getResult() {
        return result;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public static class Result {
        /**
         * Scores are boxed, so a score missing from the JSON stays null, and unboxing it to double
         * throws NullPointerException.
         */
        private Double pronAccuracy;
        private Double pronFluency;
        private Double pronCompletion;
        private Double suggestedScore;
        /**
         * Null when the JSON has no words array, so check before iterating.
         */
        private List<Word> words;

        public Double getPronAccuracy() {
            return pronAccuracy;
        }

        public Double getPronFluency() {
            return pronFluency;
        }

        public Double getPronCompletion() {
            return pronCompletion;
        }

        public Double getSuggestedScore() {
            return suggestedScore;
        }

        public List<Word> getWords() {
            return words;
        }
    }

    public static class Word {
        private String word;
        private Span span;
        private Scores scores;

        public String getWord() {
            return word;
        }

        public Span getSpan() {
            return span;
        }

        public Scores getScores() {
            return scores;
        }
    }

    public static class Span {
        /**
         * Also boxed: an absent start or end comes back null.
         */
        private Long start;
        private Long end;

        public Long getStart() {
            return start;
        }

        public Long getEnd() {
            return end;
        }
    }

    public static class Scores {
        private Double pronunciation;
        private Double overall;

        public Double getPronunciation() {
            return pronunciation;
        }

        public Double getOverall() {
            return overall;
        }
    }
}
