/*
 * A Compose OTP field that keeps its text hidden and shows it as a row of digit boxes drawn by
 * OtpDigitBox. The field holds no state of its own: each edit is checked and passed up through
 * onOtpModified. The caller must pass the accepted text back in as otpText, or the boxes and the
 * field stay unchanged. Selection and the long-press toolbar are turned off, and a numeric
 * keyboard is requested.
 */
package com.vellaria.cn.app.ui.common

import android.text.TextUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.ui.profile.OtpDigitBox
import texttoolbar.DisabledTextToolbar

/**
 * An edit is reported only if its full new text is not the same as the clipboard text, contains
 * only digits and is no longer than maxLength; any other edit is dropped with no callback. For
 * example, with maxLength 4 and otpText "123", typing 4 reports ("1234", true), and a fifth digit
 * is dropped. Deleting everything reports ("", false), because isDigitsOnly accepts the empty
 * string.
 */
@Composable
fun OtpInputField(
    modifier: Modifier = Modifier,
    otpText: String, // 当前输入的文本
    maxLength: Int = 4, // 文本最大长度，默认 4
    onOtpModified: (String, Boolean) -> Unit // 输入变化回调: (当前文本, 是否达到最大长度)
) {
    // 获取系统剪贴板管理器
    val clipboard = LocalClipboardManager.current

    // 使用基础输入框样式
    // 提供自定义的 TextToolbar（长按时可能出现的工具栏）
    CompositionLocalProvider(
        LocalTextToolbar provides DisabledTextToolbar
    ) {
        DisableSelection { // 禁用文本选择功能
            // The value is rebuilt from otpText on every composition with the cursor fixed at the
            // end, so edits can only add or remove digits at the tail.
            BasicTextField(
                value = TextFieldValue(otpText, selection = TextRange(otpText.length)), // 设置文本值和光标位置
                onValueChange = { newTextFieldValue -> // 输入变化时的回调
                    val newText = newTextFieldValue.text
                    val clipboardText = clipboard.getText()?.text

                    // 自定义限制逻辑：
                    // 1. 确保新文本不是来自剪贴板（防止粘贴）
                    // 2. 确保新文本只包含数字
                    // 3. 确保新文本长度不超过最大长度
                    if (
                        clipboardText != newText &&
                        TextUtils.isDigitsOnly(newText) &&
                        newText.length <= maxLength
                    ) {
                        // 如果满足输入条件，则更新 OTP 文本状态
                        // isFilled 表示文本长度是否达到最大长度
                        onOtpModified(newText, newText.length == maxLength)
                    }
                },
                modifier = modifier, // 应用传入的 Modifier
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number, // 设置键盘类型为数字
                    imeAction = ImeAction.Done // 设置键盘"完成"按钮动作
                ),
                visualTransformation = VisualTransformation.None, // 不进行视觉转换 (如密码隐藏等)
                // 自定义输入框的装饰，用于显示分隔的数字框
                decorationBox = {
                    Row(
                        horizontalArrangement = Arrangement.Center, // 内容水平居中
                        verticalAlignment = Alignment.Top // 内容垂直顶部对齐
                    ) {
                        // 循环创建指定最大长度的数字框
                        repeat(maxLength) { index ->
                            OtpDigitBox(index, otpText) // 调用单个数字框的辅助函数
                            // A spacer follows every box, the last one included, so four boxes
                            // give four 8 dp gaps.
                            Spacer(modifier = Modifier.width(8.dp)) // 在数字框之间添加水平间距
                        }
                    }
                }
            )
        }
    }
    // end of the custom composition local provider for TextToolbar
}
