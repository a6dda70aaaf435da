/*
 * Runs one countdown tick. At zero, a type-1 question hands the reveal to its adapter. Any other
 * type is marked complete, redrawn, closed, set to correct 0 and submitted.
 */
package com.zalravia.longvideo.ui.collection.learning

/**
 * 进度条倒计时，每次减少2格；进度为0时展示答案。
 * @param secondColor 进度不超过第二节点时进度条的颜色
 * @param firstColor 进度不超过第一节点时进度条的颜色
 */
fun CollectionLearningActivity.tickCountdown(secondColor: Int, firstColor: Int) {
    if (learningProgress == 0) {
        val showChoice = videoInfo?.question?.type == 1
        if (showChoice) {
            choiceAnswerAdapter?.showAnswer()
        } else {
            //展示填空题答案并提交结果
            isAnswerComplete = true
            viewBinding.tflTopicText.adapter.notifyDataChanged()
            closeTopic()
            isAnswerCorrect = 0
            submitAnswerResult()
        }
    } else {
        // An odd start never reaches zero: 3 becomes 1, then -1.
        learningProgress -= 2
        // The second node is checked first, so firstColor only appears if firstNode is greater.
        // With nodes 60 and 30, 50 gets firstColor and 20 gets secondColor.
        if (learningProgress <= secondNode) {
            if (viewBinding.countdownProgress.reachedBarColor != secondColor)
                viewBinding.countdownProgress.reachedBarColor = secondColor
        } else if (learningProgress <= firstNode) {
            if (viewBinding.countdownProgress.reachedBarColor != firstColor)
                viewBinding.countdownProgress.reachedBarColor = firstColor
        }
        viewBinding.countdownProgress.progress = learningProgress
    }
}
