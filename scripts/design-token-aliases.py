#!/usr/bin/env python3
"""Point the design-token placeholders (imports from `unnamed`) at the design system's token objects.
Usage: alias.py FILE_OR_DIR...   (Kotlin files only; pure import aliases plus decompiler-form mends)"""
import os,re,sys
P='com.ralrivio.accompanist.designsystem.theme.'
MAP={}
for x in ['AppColors','ColorPalette','ZigColors','ColorTokens']: MAP[x]='CdgZigColorTokens'
for x in ['AppTypography','TypographyTokens','ZigTypography','TextStyles']: MAP[x]='CdgZigTypographyTokens'
for x in ['CdgTheme','AppTheme','ZigTheme','SpacingTokens','SpacingTokens2','CdgZigTheme','DesignTheme','ThemeTokens','DesignSystemTheme']: MAP[x]='CdgZigThemeTokens'
def fix(p):
    s=open(p).read(); o=s
    for x,t in MAP.items():
        if not re.search(r'^import unnamed\.'+x+r'\s*$',s,re.M): continue
        s=re.sub(r'^import unnamed\.'+x+r'\s*$','import '+P+t+' as '+x,s,flags=re.M)
        # decompiled forms: X.INSTANCE.getFoo() -> X.foo ; X.INSTANCE.foo() / X.Companion.foo() -> X.foo()
        s=re.sub(r'\b'+x+r'\.INSTANCE\.get([A-Z])(\w*)\(\)',lambda m:x+'.'+m.group(1).lower()+m.group(2),s)
        s=re.sub(r'\b'+x+r'\.(?:INSTANCE|Companion)\.',x+'.',s)
    if s!=o: open(p,'w').write(s); print('mended',p)
for a in sys.argv[1:]:
    if os.path.isdir(a):
        for dp,dn,fn in os.walk(a):
            for f in fn:
                if f.endswith('.kt'): fix(os.path.join(dp,f))
    else: fix(a)
