#!/usr/bin/env python3
"""Writes src/main/res (and nothing else): every resource the code names in R (see ../shared/data/R_names.txt), in
its plainest working form. The XML and PNG files it writes are what ships; this script is how they were made.

  python3 build/gen_res.py            # rewrite src/main/res
  python3 build/gen_res.py --check R.java   # report R_names.txt names missing from a generated R.java
  python3 build/check_layouts.py            # simulate mapBindings over every mapped layout

Layouts of data-binding classes come from the binding implementations (views, ids, binding_<n> tags, includes,
root tag layout/<name>_0); see gen_res_layouts.py. Art is placeholder: one solid shape per drawable.
"""
import collections
import os
import re
import shutil
import struct
import sys
import zlib
from xml.sax.saxutils import escape

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import gen_res_layouts as L  # noqa: E402

ROOT = L.ROOT
SRC = L.SRC
RES = os.path.join(ROOT, "src/main/res")
NAMES = os.path.join(os.path.dirname(ROOT), "shared/data/R_names.txt")
ANDROID = 'xmlns:android="http://schemas.android.com/apk/res/android"'


# ----------------------------------------------------------------------------------------------------------------
# inputs

def r_names():
    out = collections.OrderedDict()
    cur = None
    for line in open(NAMES, encoding="utf-8"):
        line = line.rstrip("\n")
        m = re.match(r"## R\.(\w+):", line)
        if m:
            cur = out.setdefault(m.group(1), [])
        elif line.strip() and cur is not None:
            cur.append(line.split("\t")[0])
    return out


def java_files():
    for d, _, fs in os.walk(SRC):
        for f in fs:
            if f.endswith(".java"):
                yield os.path.join(d, f)


_texts = None


def texts():
    global _texts
    if _texts is None:
        _texts = {p: L.read(p) for p in java_files()}
    return _texts


# ----------------------------------------------------------------------------------------------------------------
# writing helpers

def write(rel, text):
    path = os.path.join(RES, rel)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)


def write_bytes(rel, data):
    path = os.path.join(RES, rel)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(data)


def values_file(rel, body_lines):
    write(rel, '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + "\n".join(body_lines) + "\n</resources>\n")


def humanize(name):
    words = [w for w in re.split(r"[_\s]+", name) if w]
    if not words:
        return name
    s = " ".join(words)
    return s[0].upper() + s[1:]


def aapt_text(s):
    """Escapes a string value for aapt: XML escapes plus apostrophes, quotes, leading @/?."""
    s = escape(s).replace("'", "\\'").replace('"', '\\"')
    if s[:1] in ("@", "?"):
        s = "\\" + s
    return s


# ----------------------------------------------------------------------------------------------------------------
# PNG placeholders (solid shapes)

def png(width, height, pixel):
    """pixel(x, y) -> (r, g, b, a)."""
    raw = bytearray()
    for y in range(height):
        raw.append(0)
        for x in range(width):
            raw.extend(pixel(x, y))

    def chunk(kind, data):
        c = struct.pack(">I", len(data)) + kind + data
        return c + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF)

    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 6, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(bytes(raw), 9)) + chunk(b"IEND", b""))


def rgb(hexcolor):
    h = hexcolor.lstrip("#")
    if len(h) == 6:
        h = "FF" + h
    a, r, g, b = (int(h[i:i + 2], 16) for i in (0, 2, 4, 6))
    return r, g, b, a


def shape_png(color, shape="circle", w=48, h=48):
    r, g, b, a = rgb(color)
    clear = (0, 0, 0, 0)
    if shape == "circle":
        cx, cy, rad = (w - 1) / 2, (h - 1) / 2, min(w, h) / 2 - 1

        def px(x, y):
            return (r, g, b, a) if (x - cx) ** 2 + (y - cy) ** 2 <= rad * rad else clear
    elif shape == "rect":
        def px(x, y):
            return (r, g, b, a)
    else:  # rounded square with a 2px margin
        m, rad = 2, 8

        def px(x, y):
            if x < m or y < m or x >= w - m or y >= h - m:
                return clear
            dx = max(m + rad - x, 0, x - (w - m - 1 - rad))
            dy = max(m + rad - y, 0, y - (h - m - 1 - rad))
            return (r, g, b, a) if dx * dx + dy * dy <= rad * rad else clear
    return png(w, h, px)


PALETTE = ["#E57373", "#64B5F6", "#81C784", "#FFD54F", "#BA68C8", "#4DB6AC", "#FF8A65", "#A1887F", "#90A4AE",
           "#F06292", "#7986CB", "#AED581", "#FFB74D", "#4FC3F7", "#DCE775", "#9575CD"]

ON = "#E91E63"     # selected / on / enabled: pink
OFF = "#BDBDBD"    # unselected / off / disabled: grey


def stable_color(name):
    return PALETTE[zlib.crc32(name.encode()) % len(PALETTE)]


def drawable_color(name):
    n = name
    rules = [
        (r"(^|_)(unselect|unselected|off|disabled|gray|grey|normal|close)($|_)|_unselect$|register_unselected", OFF),
        (r"(^|_)(select|selected|on|enable|pressed|check|open|active)($|_)", ON),
        (r"female|pink|girl", "#F48FB1"),
        (r"(^|_)male|blue", "#64B5F6"),
        (r"fail|red|report|block|violat", "#E53935"),
        (r"success|green|upgrade", "#43A047"),
        (r"waiting|pending|placeholder|default|empty|no_internet|un_connection|load_failed", "#B0BEC5"),
        (r"coin|gold|vip|money|buy|charm|rank|recharge|offer|save", "#FFC107"),
        (r"purple|9c57fa", "#9C57FA"),
        (r"white", "#FFFFFF"),
        (r"transparent", "#00000000"),
    ]
    for pat, col in rules:
        if re.search(pat, n):
            return col
    return stable_color(n)


# ----------------------------------------------------------------------------------------------------------------
# strings

# Obfuscated or special names: text from what the code does with them.
STRING_TEXT = {
    "app_name": "Veego",
    "c2": "This phone number is already bound to another account.",
    "c3": "Phone binding failed. Please try again.",
    "ca": "Bind your phone to get %1$s free coins",
    "cc": "%1$s coins",
    "cd": "%1$s free messages",
    "cq": "Buy coins",
    "io": "Phone number bound",
    "lp": "Select country",
    "lt": "%1$s days of free VIP",
    "lv": "Free lifetime VIP",
    "ly": "%1$s months of free VIP",
    "lz": "%1$s month of free VIP",
    "n0": "+%1$s bonus coins",
    "pz": "The game could not be started.",
    "rx": "Bind phone",
    "t7": "No phone number bound yet",
    "v4": "Purchase failed",
    "v5": "Purchase successful",
    "x9": "%1$s off",
    "billing_public_key": "PLACEHOLDER_BILLING_PUBLIC_KEY",
    "google_service_client_id": "000000000000-placeholder.apps.googleusercontent.com",
    "garrimex_api_key": "placeholder-api-key",
    "garrimex_app_id": "placeholder-app-id",
    "garrimex_domain_name": "localhost",
    "garrimex_private_welcome_message": "Welcome! How can we help you?",
    "policy_url": "http://localhost/privacy",
    "service_url": "http://localhost/terms",
    "root_dir_name": "Veego",
    "xmpp_resource_name": "android",
    "term_of_services": "Terms of Service",
    "terms_of_service": "Terms of Service",
    "reminder_content": "Please follow our Terms of Service: be kind and respectful in video chats.",
    "congratulation_des": "Congratulations! You got @ free coins.",
    "friend_call_granted_sub_desc": " coins per minute",
    "friend_call_granted_desc": "Friend call granted: %1$s coins per minute will be charged.",
    "free_month_vip": "%1$s months of free VIP",
    "free_month_vip_one": "%1$s month of free VIP",
    "free_days_vip": "%1$s days of free VIP",
    "format_goddess_price": "%1$s coins/min",
    "report_reason_max_count": "%1$s/200",
    "ok": "OK",
    "male": "Male",
    "female": "Female",
    "both": "Both",
    "user_id": "ID: %1$s",
    "coins_desc": "%1$s coins +%2$s",
    "give_coins": "+%1$s coins",
    "connected": "Connected ",
    "video_chat_price": "%1$s coins/min",
    "block_time": "Blocked for %1$s",
}


def call_args(text, start):
    """Top-level arguments of the call whose '(' is at text[start]."""
    depth, i = 0, start
    while i < len(text):
        ch = text[i]
        if ch == "(":
            depth += 1
        elif ch == ")":
            depth -= 1
            if depth == 0:
                return L.split_top(text[start + 1:i])
        elif ch == '"':
            i += 1
            while i < len(text) and text[i] != '"':
                i += 2 if text[i] == "\\" else 1
        i += 1
    return []


def string_arg_counts():
    """name -> most format arguments any call passes with it."""
    counts = collections.Counter()
    ref = re.compile(r"\bR\.(string|plurals)\.(\w+)")
    for path, raw in texts().items():
        text = L.strip_comments(raw)
        for m in ref.finditer(text):
            name = m.group(2)
            # the call this reference is the first argument of
            pre = text[max(0, m.start() - 200):m.start()]
            cm = re.search(r"(getString|getQuantityString|format|getText)\s*\(\s*$", pre)
            if cm:
                args = call_args(text, m.start() - (len(pre) - pre.rfind("(")))
                n = len(args) - 1
                if cm.group(1) == "getQuantityString":
                    n -= 1
                counts[name] = max(counts[name], n)
            # String.format(<...R.string.x...>, args)
            for fm in re.finditer(r"String\.format\s*\(", text[max(0, m.start() - 300):m.start()]):
                s = max(0, m.start() - 300) + fm.end() - 1
                args = call_args(text, s)
                if args and ("R.string." + name) in args[0] and re.search(r"\bR\.string\." + name + r"\b", args[0]):
                    counts[name] = max(counts[name], len(args) - 1)
        # str = getString(R.string.x); ... String.format(str, a)
        for m in re.finditer(r"(\w+)\s*=\s*[^;]*?getString\(\s*(?:[\w.]*\.)?R\.string\.(\w+)\s*\)\s*;", text):
            var, name = m.group(1), m.group(2)
            tail = text[m.end():m.end() + 600]
            fm = re.search(r"String\.format\s*\(\s*" + re.escape(var) + r"\s*,", tail)
            if fm:
                args = call_args(tail, fm.end() - len(fm.group(0)) + fm.group(0).index("("))
                counts[name] = max(counts[name], len(args) - 1)
    return counts


def string_value(name, nargs):
    if name in STRING_TEXT:
        text = STRING_TEXT[name]
        have = len(set(re.findall(r"%(\d+)\$", text)))
        for i in range(have, nargs):
            text += " %%%d$s" % (i + 1)
        return text
    text = humanize(name)
    if nargs == 1:
        text += ": %1$s"
    elif nargs > 1:
        text += ": " + ", ".join("%%%d$s" % (i + 1) for i in range(nargs))
    return text


def gen_strings(names):
    counts = string_arg_counts()
    lines = []
    for name in sorted(set(names["string"]) | {"app_name"}):
        value = string_value(name, counts.get(name, 0))
        lines.append('    <string name="%s">%s</string>' % (name, aapt_text(value)))
    values_file("values/strings.xml", lines)
    # plurals
    plines = []
    for name in names.get("plurals", []):
        n = max(counts.get(name, 1), 1)
        args = ", ".join("%%%d$s" % (i + 1) for i in range(n))
        base = humanize(name)
        plines.append('    <plurals name="%s">\n        <item quantity="one">%s (%s coin)</item>\n'
                      '        <item quantity="other">%s (%s coins)</item>\n    </plurals>' % (name, base, args, base, args))
    values_file("values/plurals.xml", plines)
    return counts


# ----------------------------------------------------------------------------------------------------------------
# colours, dimens, integers, arrays, styles, ids

COLOR = {
    "an": "#FF212121", "bg": "#FFE91E63", "hh": "#FFFFFFFF", "i0": "#FFFFFFFF",
    "black_alpha_30": "#4D000000", "black_alpha_40": "#66000000", "white": "#FFFFFFFF", "white_alpha_80": "#CCFFFFFF",
    "transparent": "#00000000", "colorPrimary": "#FFE91E63", "colorPrimaryDark": "#FFC2185B",
    "colorAccent": "#FFFF4081", "bottom_tab_bar_text_unselected": "#FF9E9E9E",
    "conversation_tab_unselected_color": "#FF9E9E9E", "top_tab_text_unselected_60": "#99000000",
    "c_FF7ED321": "#FF7ED321", "c_FFFE6555": "#FFFE6555", "c_FFFFAD5C": "#FFFFAD5C", "c_FFFFBB00": "#FFFFBB00",
    "coins_reward": "#FFFFAC00", "reward_coins_color": "#FFFFAC00", "dialog_reward_coins_color": "#FFFFAC00",
    "delete_conversation_bg_color": "#FFE53935", "message_des": "#FF757575", "message_title": "#FF212121",
    "normal_name_color": "#FF212121", "vip_name_color": "#FFFFAC00", "purple_ab31ff": "#FFAB31FF",
    "sticker_bg_color": "#FFEEEEEE", "sticker_tab_bg": "#FFFFFFFF", "upgrade_green": "#FF43A047",
    "yellow_ffac00": "#FFFFAC00", "yellow_money": "#FFFFC107",
    "page_1_top": "#FFF06292", "page_1_bo": "#FFC2185B", "page_2_top": "#FF64B5F6", "page_2_bo": "#FF1976D2",
    "page_3_top": "#FF81C784", "page_3_bo": "#FF388E3C", "page_4_top": "#FFFFB74D", "page_4_bo": "#FFF57C00",
    "page_5_top": "#FFBA68C8", "page_5_bo": "#FF7B1FA2",
}

DIMEN = {"bottom_tab_line_height": "1dp", "dp_120": "120dp", "dp_34": "34dp", "dp_36": "36dp", "dp_42": "42dp",
         "home_item_divide_height": "4dp", "video_emoji_animator_icon_size": "64dp"}

INTEGER = {"d": 30, "e": 30, "f": 40, "g": 30, "h": 30, "i": 50}   # beauty defaults (0..100)

ARRAYS = {
    "edit_photo_selections": ["Set as avatar", "Replace photo", "Delete photo", "Cancel"],
    "edit_video_selections": ["Replace video", "Delete video", "Cancel"],
    "photo_selections": ["Take a photo", "Choose from album", "Cancel"],
    "video_selections": ["Record a video", "Choose from album", "Cancel"],
    "female_head_urls": ["http://localhost/avatar/female_%d.png" % i for i in range(1, 7)],
    "male_head_urls": ["http://localhost/avatar/male_%d.png" % i for i in range(1, 7)],
    "qm_match_loading_tips": ["Be friendly and smile", "Good light makes a good first impression",
                              "Say hello in your own language"],
    "user_match_loading_tips": ["Looking for someone to chat with", "Be kind and respectful",
                                "Tap next to meet someone new"],
    "setting_languages": ["en", "ar", "es", "pt", "hi", "id", "tr"],
    "share_apps": ["com.facebook.katana", "com.whatsapp", "com.instagram.android", "com.twitter.android"],
    "share_app_names": ["Facebook", "WhatsApp", "Instagram", "Twitter"],
    "tab_languages": ["All", "English", "Arabic", "Spanish", "Hindi"],
}


def gen_values(names):
    values_file("values/colors.xml", ['    <color name="%s">%s</color>' % (n, COLOR.get(n, "#FF" + stable_color(n)[1:]))
                                      for n in sorted(names.get("color", []))])
    values_file("values/dimens.xml", ['    <dimen name="%s">%s</dimen>' % (n, DIMEN.get(n, "8dp"))
                                      for n in sorted(names.get("dimen", []))])
    values_file("values/integers.xml", ['    <integer name="%s">%d</integer>' % (n, INTEGER.get(n, 0))
                                        for n in sorted(names.get("integer", []))])
    lines = []
    for n in sorted(names.get("array", [])):
        items = ARRAYS.get(n) or ["%s %d" % (humanize(n), i) for i in (1, 2, 3)]
        lines.append('    <string-array name="%s">\n%s\n    </string-array>'
                     % (n, "\n".join("        <item>%s</item>" % aapt_text(i) for i in items)))
    values_file("values/arrays.xml", lines)
    values_file("values/ids.xml", ['    <item type="id" name="%s"/>' % n for n in sorted(names.get("id", []))])


STYLES = """    <!-- App theme: AppCompat-based (Material Bridge so TabLayout and other material widgets inflate). -->
    <style name="AppTheme" parent="Theme.MaterialComponents.Light.NoActionBar.Bridge">
        <item name="colorPrimary">@color/colorPrimary</item>
        <item name="colorPrimaryDark">@color/colorPrimaryDark</item>
        <item name="colorAccent">@color/colorAccent</item>
    </style>
    <style name="AppTheme.main">
        <item name="android:windowBackground">@android:color/white</item>
    </style>
    <style name="AppTheme.Translucent">
        <item name="android:windowIsTranslucent">true</item>
        <item name="android:windowBackground">@android:color/transparent</item>
    </style>
    <style name="BaseDialog" parent="Theme.AppCompat.Light.Dialog.Alert">
        <item name="colorAccent">@color/colorAccent</item>
        <item name="android:windowBackground">@android:color/transparent</item>
    </style>
    <style name="RingDialogTheme" parent="Theme.AppCompat.Light.Dialog.Alert">
        <item name="android:windowBackground">@android:color/transparent</item>
        <item name="android:windowNoTitle">true</item>
    </style>
    <style name="DialogWindowAnimation">
        <item name="android:windowEnterAnimation">@anim/fade_in</item>
        <item name="android:windowExitAnimation">@anim/fade_out</item>
    </style>
    <style name="DialogWindowSlideInAnimation">
        <item name="android:windowEnterAnimation">@anim/slide_in_up</item>
        <item name="android:windowExitAnimation">@anim/slide_out_down</item>
    </style>
    <style name="RingDialog">
        <item name="android:windowEnterAnimation">@anim/grow_from_bottom</item>
        <item name="android:windowExitAnimation">@anim/shrink_from_bottom</item>
    </style>
    <style name="bottomDialogAnim">
        <item name="android:windowEnterAnimation">@anim/slide_in_up</item>
        <item name="android:windowExitAnimation">@anim/slide_out_down</item>
    </style>
    <style name="TextAppearance.12sp.80black" parent="TextAppearance.AppCompat">
        <item name="android:textSize">12sp</item>
        <item name="android:textColor">#CC000000</item>
    </style>
    <style name="TextAppearance.14sp.black80.medium" parent="TextAppearance.AppCompat">
        <item name="android:textSize">14sp</item>
        <item name="android:textColor">#CC000000</item>
        <item name="android:textStyle">bold</item>
    </style>"""


def gen_styles(names):
    values_file("values/styles.xml", [STYLES])
    declared = set(re.findall(r'<style name="([^"]+)"', STYLES))
    missing = [n for n in names.get("style", []) if n.replace("_", ".") not in declared and n not in declared]
    if missing:
        print("styles without a definition:", missing)


# ----------------------------------------------------------------------------------------------------------------
# anims, menus, raw, mipmap, drawables

ANIMS = {
    "fade_in": '<alpha %s android:duration="200" android:fromAlpha="0.0" android:toAlpha="1.0"/>',
    "fade_out": '<alpha %s android:duration="200" android:fromAlpha="1.0" android:toAlpha="0.0"/>',
    "slide_in_up": '<translate %s android:duration="250" android:fromYDelta="100%%" android:toYDelta="0"/>',
    "slide_out_down": '<translate %s android:duration="250" android:fromYDelta="0" android:toYDelta="100%%"/>',
    "grow_from_bottom": '<translate %s android:duration="250" android:fromYDelta="100%%p" android:toYDelta="0"/>',
    "shrink_from_bottom": '<translate %s android:duration="250" android:fromYDelta="0" android:toYDelta="100%%p"/>',
    "anim_marquee_in": '<translate %s android:duration="300" android:fromYDelta="100%%" android:toYDelta="0"/>',
    "anim_marquee_out": '<translate %s android:duration="300" android:fromYDelta="0" android:toYDelta="-100%%"/>',
    "game_loading_rotation": '<rotate %s android:duration="1000" android:fromDegrees="0" android:toDegrees="360" '
                             'android:pivotX="50%%" android:pivotY="50%%" android:repeatCount="-1" '
                             'android:interpolator="@android:anim/linear_interpolator"/>',
}


def gen_anims(names):
    for n in names.get("anim", []):
        body = ANIMS.get(n, '<alpha %s android:duration="200" android:fromAlpha="0.0" android:toAlpha="1.0"/>')
        write("anim/%s.xml" % n, '<?xml version="1.0" encoding="utf-8"?>\n' + body % ANDROID + "\n")


TABS = {  # menu item id -> (title string, icon stem)
    "menu_item_match": ("home_bottom_tab_video_chat", "match"),
    "menu_item_video": ("home_bottom_tab_discover", "dis"),
    "menu_item_message": ("home_bottom_tab_messages", "message"),
    "menu_item_me": ("home_bottom_tab_mine", "mine"),
}
MENUS = {
    "home_menu": ["menu_item_match", "menu_item_video", "menu_item_message", "menu_item_me"],
    "home_nomatch_menu": ["menu_item_video", "menu_item_message", "menu_item_me"],
    "home_verify_menu": ["menu_item_match", "menu_item_message", "menu_item_me"],
    "home_nodiscover_and_nomatch_menu": ["menu_item_message", "menu_item_me"],
}


def gen_menus(names):
    for n in names.get("menu", []):
        items = MENUS.get(n, [])
        lines = ['<?xml version="1.0" encoding="utf-8"?>', "<menu %s>" % ANDROID]
        for item in items:
            title, icon = TABS[item]
            lines.append('    <item android:id="@+id/%s" android:icon="@drawable/selector_tab_%s" '
                         'android:title="@string/%s"/>' % (item, icon, title))
        lines.append("</menu>")
        write("menu/%s.xml" % n, "\n".join(lines) + "\n")
    for _, icon in TABS.values():
        selector("selector_tab_%s" % icon, [("state_checked", "@drawable/ic_tab_%s_select" % icon),
                                            ("state_selected", "@drawable/ic_tab_%s_select" % icon),
                                            (None, "@drawable/ic_tab_%s_unselect" % icon)])


def wav_tone(seconds=1.0, rate=8000, freq=880):
    import math
    n = int(seconds * rate)
    data = bytes(int(128 + 60 * math.sin(2 * math.pi * freq * i / rate)) & 0xFF for i in range(n))
    return (b"RIFF" + struct.pack("<I", 36 + n) + b"WAVEfmt " + struct.pack("<IHHIIHH", 16, 1, 1, rate, rate, 1, 8)
            + b"data" + struct.pack("<I", n) + data)


def gen_raw(names):
    # R.raw.ic_heart and R.raw.pic_earth are decoded with BitmapFactory: PNGs.
    for n in names.get("raw", []):
        write_bytes("raw/%s.png" % n, shape_png("#E91E63" if "heart" in n else "#1E88E5", "circle", 64, 64))
    # ChatHelper.playRingtone plays android.resource://<pkg>/2131820546 (0x7f110002) through MediaPlayer: the
    # incoming-call ringtone, pinned in public.xml.
    write_bytes("raw/ringtone.wav", wav_tone())
    values_file("values/public.xml", ['    <public type="raw" name="ringtone" id="0x7f110002"/>'])


def selector(name, states):
    lines = ['<?xml version="1.0" encoding="utf-8"?>', "<selector %s>" % ANDROID]
    for state, ref in states:
        attr = ' android:%s="true"' % state if state else ""
        lines.append('    <item%s android:drawable="%s"/>' % (attr, ref))
    lines.append("</selector>")
    write("drawable/%s.xml" % name, "\n".join(lines) + "\n")


def shape_xml(name, color, corners=8, oval=False, stroke=None, w=48, h=48):
    lines = ['<?xml version="1.0" encoding="utf-8"?>',
             '<shape %s android:shape="%s">' % (ANDROID, "oval" if oval else "rectangle")]
    if stroke:
        lines.append('    <stroke android:width="1dp" android:color="%s"/>' % stroke)
        lines.append('    <solid android:color="#00000000"/>')
    else:
        lines.append('    <solid android:color="%s"/>' % color)
    if corners and not oval:
        lines.append('    <corners android:radius="%ddp"/>' % corners)
    lines.append('    <size android:width="%ddp" android:height="%ddp"/>' % (w, h))
    lines.append("</shape>")
    write("drawable/%s.xml" % name, "\n".join(lines) + "\n")


# Backgrounds: light colours so the default dark text stays readable.
BG_COLOR = {
    "bubble_send": "#FFBBDEFB", "bubble_send_rtl": "#FFBBDEFB", "bubble_send_askfor": "#FFFFE0B2",
    "bubble_send_askfor_rtl": "#FFFFE0B2", "bubble_receiver": "#FFEEEEEE", "bubble_receiver_rtl": "#FFEEEEEE",
    "bubble_receiver_askfor": "#FFFFF9C4", "bubble_receiver_askfor_rtl": "#FFFFF9C4",
    "bg_send": "#FFE0E0E0", "bg_send_enable": "#FFF8BBD0", "btn_primary": "#FFF8BBD0",
    "match_btn_bg": "#FFF8BBD0", "match_btn_gray_bg": "#FFE0E0E0", "match_btn_pressed_bg": "#FFF48FB1",
    "upgrade_btn_bg": "#FFC8E6C9", "upgrade_btn_bg_normal": "#FFE0E0E0", "upgrade_btn_installed_bg": "#FFA5D6A7",
    "bg_pink_1fe54966_corn20": "#1FE54966", "bg_transparent_corn20": "#00000000", "transparent_bg": "#00000000",
    "bg_white_corn6": "#FFFFFFFF", "shape_white_8": "#FFFFFFFF", "white_half_radius": "#FFFFFFFF",
    "white_half_right_radius": "#FFFFFFFF", "white_half_line_left_radius": "#FFFFFFFF",
    "white_half_line_radius": "#FFFFFFFF", "bg_round_rectangle_check": "#FFF8BBD0",
    "filter_item_selected_bg": "#FFF8BBD0", "bg_place_holder": "#FFE0E0E0", "bg_anchor_default": "#FFE0E0E0",
    "bg_waiting": "#FFFFE0B2", "bg_video_history_gender_female": "#FFF8BBD0",
    "bg_video_history_gender_male": "#FFBBDEFB", "bg_message_gift_divider": "#FFE0E0E0",
    "bg_video_gift_divider": "#FFE0E0E0", "vip_item_divider": "#FFE0E0E0", "branding_circle_bg": "#FFF8BBD0",
    "dot_gray": "#FF9E9E9E", "dot_green": "#FF43A047", "dot_red": "#FFE53935",
    "oval10blue": "#FF64B5F6", "oval10pink": "#FFF48FB1", "match_conn_default_bg": "#FFE0E0E0",
}
SELECTORS = {  # name -> (state colour, default colour)
    "bg_btn_billing_payment_selector": ("#FFF48FB1", "#FFF8BBD0"),
    "bg_payment_refresh_selector": ("#FFA5D6A7", "#FFC8E6C9"),
    "bg_round_rectangle_selector": ("#FFF8BBD0", "#FFEEEEEE"),
}


def gen_drawables(names):
    for n in names.get("drawable", []):
        if n in SELECTORS:
            on, off = SELECTORS[n]
            shape_xml(n + "_on_state", on)
            shape_xml(n + "_off_state", off)
            selector(n, [("state_pressed", "@drawable/%s_on_state" % n), ("state_selected", "@drawable/%s_on_state" % n),
                         ("state_checked", "@drawable/%s_on_state" % n), (None, "@drawable/%s_off_state" % n)])
        elif n == "border_purple_9c57fa":
            shape_xml(n, None, stroke="#FF9C57FA")
        elif n in BG_COLOR:
            oval = n.startswith(("dot_", "oval", "branding_circle"))
            size = 8 if n.startswith("dot_") else (20 if oval else 48)
            shape_xml(n, BG_COLOR[n], corners=8, oval=oval, w=size, h=size)
        elif n.startswith("flag_"):
            color = "#00000000" if n == "flag_transparent" else stable_color(n)
            write_bytes("drawable/%s.png" % n, shape_png(color, "rect", 48, 32))
        else:
            shape = "circle" if re.search(r"head|avatar|heart|star|thumb|dot|logo|icon|ic_|iv_|lv|coin", n) else "round"
            write_bytes("drawable/%s.png" % n, shape_png(drawable_color(n), shape))
    for n in names.get("mipmap", []):
        write_bytes("mipmap/%s.png" % n, shape_png("#E91E63", "circle", 48, 48))


# ----------------------------------------------------------------------------------------------------------------
# layouts

def tag_of(cls):
    """XML tag for a view class: framework widgets by simple name, the rest fully qualified."""
    if cls.startswith(L.SHORT_OK) and cls.count(".") == 2:
        return cls.rsplit(".", 1)[1]
    return cls


def is_binding_class(cls):
    simple = cls.rsplit(".", 1)[-1]
    return simple.endswith(("Binding", "BindingBase", "BindingImpl")) or re.search(r"Binding\d*$", simple) is not None


VIEWGROUP_HINT = re.compile(r"Layout|Group|Panel|Container|ScrollView|ViewPager|Pager|Card|Bar$|Toolbar|Header|"
                            r"Footer|Frame|Switcher|Flipper|Animator|RecyclerView|ListView|GridView|Indicator")

WIDGET_TEXT_CLASSES = ("Button", "ImageButton")


def button_word(view_id):
    if not view_id:
        return "Button"
    words = [w for w in view_id.split("_") if w not in ("btn", "button", "bt", "tv", "iv", "text", "view")]
    return humanize("_".join(words) or view_id)


class View:
    def __init__(self, cls, view_id=None, tag=None, include=None):
        self.cls, self.id, self.tag, self.include, self.children = cls, view_id, tag, include, []

    def xml(self, indent, root_ns=False, root=False):
        pad = "    " * indent
        if self.include:
            attrs = ['layout="@layout/%s"' % self.include]
            if self.id:
                attrs.append('android:id="@+id/%s"' % self.id)
            if root_ns:
                attrs.insert(0, ANDROID)
            return "%s<include %s/>\n" % (pad, " ".join(attrs))
        t = tag_of(self.cls)
        attrs = []
        if root_ns:
            attrs.append(ANDROID)
        if self.id:
            attrs.append('android:id="@+id/%s"' % self.id)
        if root:
            attrs += ['android:layout_width="match_parent"',
                      'android:layout_height="%s"' % (getattr(self, "height", None) or "match_parent")]
        else:
            wide = bool(VIEWGROUP_HINT.search(self.cls.rsplit(".", 1)[-1])) or t in ("View", "WebView")
            attrs += ['android:layout_width="%s"' % ("match_parent" if wide else "wrap_content"),
                      'android:layout_height="wrap_content"']
        if self.tag:
            attrs.append('android:tag="%s"' % self.tag)
        simple = self.cls.rsplit(".", 1)[-1]
        if simple in ("LinearLayout",) or (root and simple == "LinearLayout"):
            attrs.append('android:orientation="vertical"')
        if simple in ("Button", "AppCompatButton", "MaterialButton", "StateAnimatorButton", "RadioButton",
                      "CheckBox") or (simple == "TextView" and self.id and re.search(r"(^|_)(btn|button)($|_)",
                                                                                         self.id)):
            attrs.append('android:text="%s"' % escape(button_word(self.id)))
        if simple == "ViewStub":
            attrs.append('android:layout="@layout/placeholder_stub"')
        head = "%s<%s" % (pad, t)
        sep = "\n" + pad + "    "
        body = head + " " + sep.join(attrs) if len(attrs) <= 2 else head + sep + sep.join(attrs)
        if not self.children:
            return body + "/>\n"
        out = body + ">\n"
        for c in self.children:
            out += c.xml(indent + 1)
        return out + "%s</%s>\n" % (pad, t)


def layout_doc(root):
    return '<?xml version="1.0" encoding="utf-8"?>\n' + root.xml(0, root_ns=True, root=True)


class LayoutBuilder:
    def __init__(self, names):
        self.names = names
        self.mapper = L.parse_mapper()
        self.mapper_layouts = collections.OrderedDict()
        for lay, folder, cls in self.mapper:
            self.mapper_layouts.setdefault(lay, []).append((folder, cls))
        self.binding_to_layout = {}
        for lay, folder, cls in self.mapper:
            self.binding_to_layout.setdefault(cls, lay)
            info = L.parse_binding(cls) or parse_binding_2(cls)
            base = base_class(info) if info else None
            if base:
                self.binding_to_layout.setdefault(base, lay)
        self.problems = []
        self.roots = {}

    def include_layout_for(self, cls):
        if cls in self.binding_to_layout:
            return self.binding_to_layout[cls]
        simple = cls.rsplit(".", 1)[-1]
        for k, v in self.binding_to_layout.items():
            if k.rsplit(".", 1)[-1] == simple:
                return v
        return None

    def from_binding(self, lay, folder, cls):
        info = L.parse_binding(cls) or parse_binding_2(cls)
        if info is None:
            self.problems.append("%s: binding class %s not found" % (lay, cls))
            return View("android.widget.FrameLayout", tag="%s/%s_0" % (folder, lay))
        count = info["count"] or (max(info["slots"]) + 1 if info["slots"] else 1)
        slots = info["slots"]
        root_cls = slots.get(0) or "android.widget.LinearLayout"
        if is_binding_class(root_cls):
            self.problems.append("%s: root slot is a binding %s" % (lay, root_cls))
            root_cls = "android.widget.FrameLayout"
        root = View(root_cls, info["ids"].get(0), "%s/%s_0" % (folder, lay))
        views = {0: root}
        include_parents = {p for (p, _) in info["includes"].values()}
        for s in range(1, count):
            cls_s = slots.get(s)
            vid = info["ids"].get(s)
            if s in info["includes"]:
                parent, name = info["includes"][s]
                views[s] = View(None, vid, include=name)
                views[s].parent = parent
                continue
            if cls_s and is_binding_class(cls_s):
                inc = self.include_layout_for(cls_s)
                if inc:
                    views[s] = View(None, vid, include=inc)
                    views[s].parent = 0
                    self.problems.append("%s: slot %d binding %s not in sIncludes, included %s under the root"
                                         % (lay, s, cls_s, inc))
                    continue
                self.problems.append("%s: slot %d binding %s has no layout" % (lay, s, cls_s))
                cls_s = "android.widget.FrameLayout"
            if cls_s is None:
                cls_s = "android.view.View"
            tag = None if (vid and s not in include_parents) else "binding_%d" % s
            views[s] = View(cls_s, vid, tag)
            views[s].parent = 0
        # hierarchy: includes under their parent slot, the rest under the root (or the root's inner container)
        container = root
        simple_root = root_cls.rsplit(".", 1)[-1]
        top = [s for s in range(1, count) if getattr(views[s], "parent", 0) == 0]
        if simple_root in L.SINGLE_CHILD and len(top) > 1:
            if any(views[s].include for s in top):
                self.problems.append("%s: scroll root with includes" % lay)
            container = View("android.widget.LinearLayout")
            root.children.append(container)
        for s in range(1, count):
            v = views[s]
            p = getattr(v, "parent", 0)
            target = container if p == 0 else views.get(p)
            if target is None or target.include:
                self.problems.append("%s: include parent slot %s missing" % (lay, p))
                target = container
            target.children.append(v)
        return root

    def build(self):
        built = {}
        for lay, variants in self.mapper_layouts.items():
            for folder, cls in variants:
                built[(folder, lay)] = self.from_binding(lay, folder, cls)
        for lay in self.names.get("layout", []):
            if ("layout", lay) not in built:
                built[("layout", lay)] = self.plain_layout(lay)
        # includes that name layouts nobody else asked for
        for (folder, lay), root in list(built.items()):
            for v in walk(root):
                if v.include and ("layout", v.include) not in built:
                    built[("layout", v.include)] = View("android.widget.FrameLayout",
                                                        tag="layout/%s_0" % v.include)
        add_lookups(built)
        built[("layout", "placeholder_stub")] = View("android.widget.FrameLayout")
        for (folder, lay), root in built.items():
            if not FULL_SCREEN.match(lay):
                root.height = "wrap_content"
            if lay in PLAIN_VIEWS:
                root.tag = None
            if lay in ROOT_OVERRIDE:
                root.cls, root.height = ROOT_OVERRIDE[lay]
            write("%s/%s.xml" % (folder, lay), layout_doc(root))
        return built

    def plain_layout(self, lay):
        """A layout not in the mapper: the views its code reads from the binding it inflates (whose class may
        not be written yet), or looks up with findViewById (LOOKUPS)."""
        cls = plain_binding_class(lay)
        if cls and L.find_source(cls):
            info = L.parse_binding(cls)
            if info and info["count"]:
                return self.from_binding(lay, "layout", cls)
        return layout_from_uses(lay, cls, CLICK_IDS.get(lay, ()))

    _ids = None

    def ids(self):
        if self._ids is None:
            self._ids = set(self.names.get("id", []))
        return self._ids


# Class a field's uses point to (for bindings whose class is not in the tree yet).
METHOD_CLASS = [
    (r"^(getText|addTextChangedListener|setSelection|setHint|setInputType|setFilters)$", "android.widget.EditText"),
    (r"^(setOnSeekBarChangeListener)$", "android.widget.SeekBar"),
    (r"^(setChecked|isChecked|setOnCheckedChangeListener|toggle)$", "android.widget.CheckBox"),
    (r"^(setText|setTextColor|setTextSize|setTypeface|setGravity|setCompoundDrawables\w*|setMaxLines|"
     r"setMovementMethod|setHighlightColor|getPaint|setLineSpacing|setEllipsize|setSingleLine)$",
     "android.widget.TextView"),
    (r"^(setImageResource|setImageBitmap|setImageDrawable|setImageURI|setScaleType|setColorFilter|"
     r"setImageTintList)$", "android.widget.ImageView"),
    (r"^(setLayoutManager|addItemDecoration|scrollToPosition|smoothScrollToPosition|addOnScrollListener|"
     r"setItemAnimator|getLayoutManager)$", "androidx.recyclerview.widget.RecyclerView"),
    (r"^(setOnRefreshListener|setRefreshing|setColorSchemeColors|setColorSchemeResources)$",
     "androidx.swiperefreshlayout.widget.SwipeRefreshLayout"),
    (r"^(loadUrl|getSettings|setWebViewClient|setWebChromeClient|addJavascriptInterface|canGoBack|goBack|"
     r"evaluateJavascript)$", "android.webkit.WebView"),
    (r"^(setProgress|setMax|getProgress|setIndeterminate)$", "android.widget.ProgressBar"),
    (r"^(setCurrentItem|getCurrentItem|addOnPageChangeListener|setOffscreenPageLimit)$",
     "androidx.viewpager.widget.ViewPager"),
    (r"^(setupWithViewPager|newTab|addTab|getTabAt|addOnTabSelectedListener|getTabCount|selectTab)$",
     "com.google.android.material.tabs.TabLayout"),
    (r"^(addView|removeAllViews|getChildAt|getChildCount|removeView)$", "android.widget.LinearLayout"),
    (r"^(setAdapter|getAdapter)$", "androidx.recyclerview.widget.RecyclerView"),
]


NAME_CLASS = [
    (r"(^|_)(btn|button)($|_)|_bt$", "android.widget.Button"),
    (r"^(iv|img)_|_(iv|icon|image|img|avatar|logo)$|^(icon|image|avatar)", "android.widget.ImageView"),
    (r"^tv_|_(tv|text|title|label|name|desc|hint|count|price)$|^(text|title|label)", "android.widget.TextView"),
    (r"recycler|_rv$|^rv_|list_view", "androidx.recyclerview.widget.RecyclerView"),
    (r"(layout|container|panel|group|frame|_ll|_fl|_rl|view_group|content)$|^(ll|fl|rl)_", "android.widget.FrameLayout"),
    (r"web_view|webview", "android.webkit.WebView"),
    (r"progress", "android.widget.ProgressBar"),
]

_view_methods = None


def own_view_classes_with(method):
    """Own view classes (com.galtavik.happy.ui.widgets and other *View/*Layout/*Bar classes) declaring method."""
    global _view_methods
    if _view_methods is None:
        _view_methods = collections.defaultdict(set)
        for path, raw in texts().items():
            m = re.search(r"public\s+(?:abstract\s+)?class\s+(\w+)[^{]*?\bextends\s+([\w.]+)", raw)
            if not m or not re.search(r"(View|Layout|Bar|Toolbar|Button|Group|Pager|Text)$", m.group(2)):
                continue
            pkg = re.search(r"^\s*package\s+([\w.]+)", raw, flags=re.M)
            fq = (pkg.group(1) + "." if pkg else "") + m.group(1)
            for mm in re.finditer(r"public\s+[\w<>\[\], ]+\s+(\w+)\s*\(", raw):
                _view_methods[mm.group(1)].add(fq)
    return _view_methods.get(method, set())


def guess_class(methods, name=""):
    for pat, cls in METHOD_CLASS:
        if any(re.match(pat, m) for m in methods):
            return cls
    framework = set(dir_view_methods())
    for m in sorted(methods):
        if m in framework:
            continue
        cands = own_view_classes_with(m)
        if cands:
            simple = name.replace("_", "").lower()
            return sorted(cands, key=lambda c: (simple not in c.lower(), len(c)))[0]
    for pat, cls in NAME_CLASS:
        if re.search(pat, name):
            return cls
    return "android.view.View"


def dir_view_methods():
    return ("setOnClickListener", "setVisibility", "getVisibility", "setEnabled", "isEnabled", "setSelected",
            "isSelected", "setBackground", "setBackgroundResource", "setBackgroundColor", "setTag", "getTag",
            "post", "postDelayed", "getContext", "getLayoutParams", "setLayoutParams", "setAlpha", "animate",
            "setOnTouchListener", "getWidth", "getHeight", "setClickable", "setPadding", "getResources",
            "setTranslationX", "setTranslationY", "startAnimation", "clearAnimation", "setOnLongClickListener",
            "requestLayout", "invalidate", "getId", "setRotation", "setScaleX", "setScaleY", "measure",
            "getMeasuredHeight", "getMeasuredWidth", "getLocationOnScreen", "removeCallbacks", "setFocusable",
            "requestFocus", "performClick", "setActivated", "setX", "setY", "getX", "getY")


def binding_uses(lay, cls):
    """Fields the code reads from a binding of R.layout.<lay> (class cls, which may not exist): {field:
    {"methods": set, "children": {sub: set(methods)}}}."""
    simple = cls.rsplit(".", 1)[-1] if cls else None
    fields = collections.OrderedDict()
    for path, raw in texts().items():
        if not re.search(r"\bR\.layout\." + lay + r"\b", raw):
            continue
        text = L.strip_comments(raw)
        var_names = set()
        if simple:
            text = re.sub(r"\(\s*\(\s*" + simple + r"\s*\)\s*[\w.]+\s*\)", " __bnd__", text)
            var_names.add("__bnd__")
            var_names |= set(re.findall(r"\b" + simple + r"\s+(\w+)\s*[=;,)]", text))
            var_names |= set(re.findall(r"\(\s*" + simple + r"\s*\)\s*(\w+)\b(?!\s*[.(])", text)) - {"DataBindingUtil"}
        m = re.search(r"(\w+)\s*=\s*(?:\(\s*\w+\s*\)\s*)?DataBindingUtil\.inflate\([^;]*R\.layout\." + lay + r"\b",
                      text)
        if m:
            var_names.add(m.group(1))
        if re.search(r"(getLayoutId|getBindLayout)\s*\(\s*\)\s*\{\s*return\s+R\.layout\." + lay + r"\b", text):
            var_names |= {"binding", "mBinding", "mDataBinding", "dataBinding", "viewDataBinding"}
        if re.search(r"getItemLayout\s*\(\s*\)\s*\{\s*return\s+R\.layout\." + lay + r"\b", text):
            var_names |= {"holder.binding", "itemBinding"}
        if len(re.findall(r"\bR\.layout\.\w+", text)) > 1:
            var_names -= {"binding", "mBinding", "mDataBinding", "dataBinding", "viewDataBinding"} - set(
                re.findall(r"\b" + (simple or "#") + r"\s+(\w+)\s*[=;,)]", text)) if not re.search(
                r"(getLayoutId|getBindLayout)\s*\(\s*\)\s*\{\s*return\s+R\.layout\." + lay + r"\b", text) else set()
        for var in var_names:
            for fm in re.finditer(r"(?<![\w.])" + re.escape(var) + r"\.([a-z]\w*)\b(?!\s*\()(?:\.(\w+)\b(\s*\()?)?",
                                  text):
                f, nxt, call = fm.group(1), fm.group(2), fm.group(3)
                if f in ("getRoot", "class", "this", "length", "binding", "mBinding", "mDataBinding"):
                    continue
                entry = fields.setdefault(f, {"methods": set(), "children": collections.OrderedDict()})
                if nxt and call:
                    entry["methods"].add(nxt)
                elif nxt:
                    sub = entry["children"].setdefault(nxt, set())
                    tail = text[fm.end():fm.end() + 80]
                    mm = re.match(r"\s*\.(\w+)\s*\(", tail)
                    if mm:
                        sub.add(mm.group(1))
            for fm in re.finditer(r"inflate\([^;]*?(?<![\w.])" + re.escape(var) + r"\.([a-z]\w*)\s*,\s*(true|false)", text):
                fields.setdefault(fm.group(1), {"methods": set(), "children": collections.OrderedDict()})["parent"] = True
    return fields


def layout_from_uses(lay, cls, click_ids=()):
    root = View("android.widget.LinearLayout", tag="layout/%s_0" % lay)
    for f, entry in binding_uses(lay, cls).items():
        if entry["children"]:
            group = View("android.widget.LinearLayout", snake(f))
            for sub, methods in entry["children"].items():
                group.children.append(View(guess_class(methods, snake(sub)), snake(sub)))
            root.children.append(group)
        elif entry.get("parent"):
            root.children.append(View("android.widget.FrameLayout", snake(f)))
        else:
            root.children.append(View(guess_class(entry["methods"], snake(f)), snake(f)))
    have = {v.id for v in walk(root)}
    for vid in click_ids:
        if vid not in have:
            root.children.append(View("android.widget.Button", vid))
    return root


def walk(v):
    yield v
    for c in v.children:
        yield from walk(c)


def snake(name):
    return re.sub(r"(?<=[a-z0-9])([A-Z])", r"_\1", name).lower()


def base_class(info):
    m = re.search(r"class\s+\w+\s+extends\s+([\w.]+)", L.strip_comments(L.read(info["path"])))
    if not m:
        return None
    text = L.read(info["path"])
    return L.resolve(m.group(1), L.imports_of(text), info["class"].rsplit(".", 1)[0]) or m.group(1)


def parse_binding_2(fq):
    """A binding whose only source is an A.2.java file (CountdownBinding.2.java)."""
    path = os.path.join(SRC, fq.replace(".", "/") + ".2.java")
    if not os.path.exists(path):
        return None
    saved = L.find_source
    try:
        L.find_source = lambda name, _p=path, _fq=fq: _p if name == _fq else saved(name)
        return L.parse_binding(fq)
    finally:
        L.find_source = saved


def binding_fields(fq):
    path = L.find_source(fq)
    if not path:
        return []
    text = L.strip_comments(L.read(path))
    imports = L.imports_of(L.read(path))
    out = []
    for m in re.finditer(r"public\s+final\s+([\w.]+)\s+(\w+)\s*;", text):
        cls = L.resolve(m.group(1), imports, fq.rsplit(".", 1)[0]) or m.group(1)
        out.append((m.group(2), cls))
    return out


def plain_binding_class(lay):
    """The binding class the code uses with R.layout.<lay> outside the mapper (DataBindingUtil.inflate casts,
    generic base classes of the screen that returns it from getLayoutId / getBindLayout)."""
    for path, raw in texts().items():
        if "R.layout." + lay not in raw or not re.search(r"\bR\.layout\." + lay + r"\b", raw):
            continue
        text = L.strip_comments(raw)
        imports = L.imports_of(raw)
        pkg = L.read(path) and re.search(r"^\s*package\s+([\w.]+)", raw, flags=re.M)
        pkg = pkg.group(1) if pkg else ""
        m = re.search(r"(\w+Binding\w*)\s+\w+\s*=\s*(?:\(\s*\w+\s*\)\s*)?DataBindingUtil\.inflate\([^;]*R\.layout\."
                      + lay + r"\b", text)
        if m:
            return L.resolve(m.group(1), imports, pkg)
        if re.search(r"(getLayoutId|getBindLayout|getItemLayout)\s*\(\s*\)\s*\{\s*return\s+R\.layout\." + lay, text):
            cm = re.search(r"class\s+\w+(?:<[^{]*?>)?\s+extends\s+[\w.]+<([^{]*?)>\s*(?:implements[^{]*)?\{", text)
            if cm:
                for arg in L.split_top(cm.group(1)):
                    arg = arg.strip()
                    if arg.endswith("Binding") or re.search(r"Binding\w*$", arg):
                        return L.resolve(arg, imports, pkg)
    return None


# Screens (activities, fragments) fill their window; items, dialogs and included parts wrap their content.
FULL_SCREEN = re.compile(r"^(activity_|fragment_|camera_|beauty_|image_crop|video_widgets|web|ac$|ae$|aj$|am$|ap$|"
                         r"aq$|ar$|activity$)")
# Roots the code casts or sizes itself: (class, height).
ROOT_OVERRIDE = {"dialog_bottom_text": ("android.widget.TextView", "wrap_content"),
                 "dialog_bottom_divider": ("android.view.View", "1dp")}

# Layouts inflated without data binding (LayoutInflater + findViewById): no layout/<name>_0 root tag.
PLAIN_VIEWS = {"item_bottom_bar", "tab_item_text", "message_pricing_item", "layout_one_recycler", "layout_one_loading",
               "dialog_bottom_text", "dialog_bottom_divider"}

# Click ids compared in onClick of screens whose binding class is missing (obfuscated ids).
CLICK_IDS = {"la": ["a3o", "a7p"], "gd": ["dd", "rf"], "aj": ["nk"]}

# Views that plain code looks up with findViewById: layout -> [(id, class, parent id)].
LOOKUPS = {
    "dialog_login_reminder": [("no", "android.widget.TextView", None), ("yes", "android.widget.TextView", None)],
    "dialog_logout_reminder": [("no", "android.widget.TextView", None), ("yes", "android.widget.TextView", None)],
    "webview_layout": [("progress_bar", "android.widget.ProgressBar", None), ("wv_content", "android.webkit.WebView", None),
                       ("wv_window_container", "android.widget.FrameLayout", None)],
    "item_friend": [("iv_friend_logo", "android.widget.ImageView", None), ("tv_nickname", "android.widget.TextView", None),
                    ("tv_age", "android.widget.TextView", None), ("iv_country", "android.widget.ImageView", None),
                    ("tv_country", "android.widget.TextView", None), ("iv_paid_user", "android.widget.ImageView", None),
                    ("iv_grade", "android.widget.ImageView", None)],
    "tab_item_text": [("tab_text", "android.widget.TextView", None)],
    "tab_item_text_message": [("tab_text", "android.widget.TextView", None), ("badge", "android.view.View", None)],
    "view_message_sticker": [("content_bg", "android.view.View", None)],
    "item_select_country": [("tv_country", "android.widget.TextView", None)],
    "tab_video_emoji": [("iv_tab_lock", "android.widget.ImageView", None)],
    "layout_one_recycler": [("srl_wrapper", "com.scwang.smartrefresh.layout.SmartRefreshLayout", None),
                            ("rv_wrapper", "androidx.recyclerview.widget.RecyclerView", "srl_wrapper"),
                            ("view_empty", "android.widget.LinearLayout", None),
                            ("iv_empty", "android.widget.ImageView", "view_empty"),
                            ("tv_empty", "android.widget.TextView", "view_empty"),
                            ("no_data", "android.widget.TextView", "view_empty")],
    "item_bottom_bar": [("iv", "android.widget.ImageView", None), ("tv", "android.widget.TextView", None),
                        ("badge", "android.view.View", None)],
    "message_pricing_item": [("text1", "android.widget.CheckedTextView", None)],
    "layout_one_loading": [("loading_progress", "android.widget.ProgressBar", None)],
    "chat_item_send_picture": [("sned_pic", "android.widget.ImageView", None)],
    "chat_item_receiver_picture": [("receiver_picture", "android.widget.ImageView", None)],
}


def add_lookups(built):
    for lay, entries in LOOKUPS.items():
        root = built.get(("layout", lay))
        if root is None:
            continue
        by_id = {v.id: v for v in walk(root) if v.id}
        for vid, cls, parent in entries:
            if vid in by_id:
                continue
            v = View(cls, vid)
            target = by_id.get(parent, root) if parent else root
            if target.include or not target.children and target is not root and tag_of(target.cls) in (
                    "TextView", "ImageView", "View"):
                target = root
            if tag_of(root.cls).rsplit(".", 1)[-1] in L.SINGLE_CHILD and target is root and root.children:
                target = root.children[0]
            target.children.append(v)
            by_id[vid] = v


# ----------------------------------------------------------------------------------------------------------------

def check(r_java):
    names = r_names()
    text = open(r_java, encoding="utf-8").read()
    have = collections.defaultdict(set)
    for m in re.finditer(r"public static final class (\w+) \{(.*?)\n    \}", text, flags=re.S):
        have[m.group(1)] = set(re.findall(r"public static (?:final )?int(?:\[\])? (\w+)\s*=", m.group(2)))
    missing = 0
    for kind, ns in names.items():
        lack = [n for n in ns if n not in have.get(kind, set())]
        missing += len(lack)
        print("R.%-9s %4d used, %4d in R, %d missing %s" % (kind, len(ns), len(have.get(kind, ())), len(lack),
                                                              " ".join(lack[:20])))
    m = re.search(r"public static final int ringtone=(0x[0-9a-f]+);", text)
    print("R.raw.ringtone =", m.group(1) if m else None)
    return missing


ASSETS = os.path.join(ROOT, "src/main/assets")

REGIONS = [("US", "United States"), ("GB", "United Kingdom"), ("IN", "India"), ("ID", "Indonesia"),
           ("PH", "Philippines"), ("BR", "Brazil"), ("MX", "Mexico"), ("ES", "Spain"), ("FR", "France"),
           ("DE", "Germany"), ("IT", "Italy"), ("TR", "Turkey"), ("SA", "Saudi Arabia"), ("AE", "United Arab Emirates"),
           ("EG", "Egypt"), ("PK", "Pakistan"), ("BD", "Bangladesh"), ("VN", "Vietnam"), ("TH", "Thailand"),
           ("MY", "Malaysia"), ("RU", "Russian Federation"), ("UA", "Ukraine"), ("CO", "Colombia"),
           ("AR", "Argentina"), ("PE", "Peru"), ("CL", "Chile"), ("NG", "Nigeria"), ("ZA", "South Africa"),
           ("JP", "Japan"), ("KR", "South Korea"), ("CA", "Canada"), ("AU", "Australia")]


def identity_lut():
    """512x512 identity colour lookup table (8x8 tiles of 64x64) for the beauty filter."""
    def px(x, y):
        tile = (y // 64) * 8 + x // 64
        return ((x % 64) * 4 + 2, (y % 64) * 4 + 2, tile * 4 + 2, 255)
    return png(512, 512, px)


def gen_assets():
    """Bundled data the code opens from assets, in the plainest valid form."""
    if os.path.isdir(ASSETS):
        shutil.rmtree(ASSETS)

    def put(rel, data):
        path = os.path.join(ASSETS, rel)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "wb") as f:
            f.write(data if isinstance(data, bytes) else data.encode("utf-8"))
    put("regioncode_en.txt", "".join("%s|%s\n" % r for r in REGIONS))      # RegionCodeLoader: CODE|name
    put("beauty_config.json", '{"filter": [], "sticker": []}\n')            # BeautyConfigLoader
    put("bi_default.json", "{}\n")                                          # SkuCache: no bundled SKUs
    put("beauty/beauty", identity_lut())                                    # GlAdjustFilter lookup table
    for i, col in enumerate(("#FFD54F", "#F06292", "#64B5F6")):             # AssetListSource free stickers
        put("message_sticker.classic.en.videochat/sticker_%d.png" % (i + 1), shape_png(col, "circle", 64, 64))


def gen_xml():
    # FileProvider paths for UIHelper's "<package>.fileprovider" (the manifest's provider names @xml/file_paths).
    write("xml/file_paths.xml", '<?xml version="1.0" encoding="utf-8"?>\n<paths %s>\n'
          '    <files-path name="files" path="."/>\n    <cache-path name="cache" path="."/>\n'
          '    <external-path name="external" path="."/>\n    <external-files-path name="external_files" path="."/>\n'
          '</paths>\n' % ANDROID)


def main():
    if len(sys.argv) > 2 and sys.argv[1] == "--check":
        sys.exit(1 if check(sys.argv[2]) else 0)
    names = r_names()
    if os.path.isdir(RES):
        shutil.rmtree(RES)
    gen_values(names)
    gen_strings(names)
    gen_styles(names)
    gen_anims(names)
    gen_menus(names)
    gen_raw(names)
    gen_drawables(names)
    gen_xml()
    gen_assets()
    lb = LayoutBuilder(names)
    built = lb.build()
    print("layouts written:", len(built))
    for p in lb.problems:
        print("  note:", p)


if __name__ == "__main__":
    main()
