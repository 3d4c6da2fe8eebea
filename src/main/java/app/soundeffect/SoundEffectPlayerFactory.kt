/*
 * Builds the sound-effect player for a SoundEffectHandler each time it is invoked as a no-argument
 * function. It reads the app's manifest meta-data and creates, by reflection, the player class
 * named under a fixed key, falling back to MediaSoundEffectPlayer. It then attaches a
 * SoundEffectFailureRelay built from the handler and the new player as that player's listener.
 */
package app.soundeffect

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.ixdarix.lib.tarot.media.sound.effect.SoundEffectHandler
import com.ixdarix.lib.tarot.media.sound.effect.player.SoundEffectPlayer
import player.MediaSoundEffectPlayer

class SoundEffectPlayerFactory(
    private val handler: SoundEffectHandler
) : () -> SoundEffectPlayer {

    override fun invoke(): SoundEffectPlayer {
        // The flag is set before anything else, so it is already true even if the meta-data lookup
        // or the reflective construction below throws.
        handler.playerInitialized = true
        val context = handler.context
        val appInfo =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the flags are passed through the ApplicationInfoFlags overload;
                // older levels use the deprecated int overload.
                val flags = PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                context.packageManager.getApplicationInfo(context.packageName, flags)
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            }
        val data = appInfo.metaData
        // The app may name its own player class in the manifest meta-data
        val playerName = "TAROT_SOUND_EFFECT_PLAYER"
        val player =
            if (data != null && data.containsKey(playerName)) {
                val name = data.getString(playerName)!!
                // The named class needs a public constructor taking exactly one Context; forName
                // or getConstructor throws when the class or that constructor is missing.
                val constructor = Class.forName(name).getConstructor(Context::class.java)
                constructor.newInstance(handler.context) as SoundEffectPlayer
            } else {
                MediaSoundEffectPlayer(handler.context)
            }
        // MediaPlayerFactory's error listener reads onSoundEffectPlayerListener when an error
        // happens, so setting it after construction still routes MediaPlayer failures here.
        player.onSoundEffectPlayerListener = SoundEffectFailureRelay(handler, player)
        return player
    }
}
